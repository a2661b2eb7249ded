// Stand-in for a leanback widget object (outside code) as BackgroundTask kind 11 uses it:
// perform() is the step that kind posts.
package androidx.leanback.widget;

public abstract class PostedStep {
    public abstract void perform();
}
