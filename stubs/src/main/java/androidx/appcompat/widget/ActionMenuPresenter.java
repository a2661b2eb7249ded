// Stand-in for androidx.appcompat.widget.ActionMenuPresenter (outside code):
// showOverflowMenu() shows the overflow menu and tells whether it did.
package androidx.appcompat.widget;

public abstract class ActionMenuPresenter {
    public abstract boolean showOverflowMenu();
}
