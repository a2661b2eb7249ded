// Stand-in for androidx.appcompat.widget.a, the action menu presenter (outside code, obfuscated
// name): m() shows the overflow menu and tells whether it did.
package androidx.appcompat.widget;

public abstract class a {
    public abstract boolean m();
}
