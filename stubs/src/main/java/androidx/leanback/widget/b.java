// Stand-in for androidx.leanback.widget.b (outside code, obfuscated name): A0() is the step
// BackgroundTask kind 11 posts.
package androidx.leanback.widget;

public abstract class b {
    public abstract void A0();
}
