/*
 * Attaches itself as the long-click and hover listener of an anchor view and shows the text in a
 * PopupWindow below it. Hover moves schedule a delayed show through setPendingHandler, a long
 * click shows at once, and hover exit hides. The two static fields are shared by every handler, so
 * showing one hides the previous tooltip and scheduling one cancels the previous wait.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Shows a view's tooltip below SDK 26: on a long click, or when the pointer rests on the view.
 * At most one tooltip shows (activeHandler) and at most one waits to show (pendingHandler).
 */
public final class TooltipHandler implements View.OnLongClickListener, View.OnHoverListener {
    public static TooltipHandler pendingHandler;
    public static TooltipHandler activeHandler;

    public final View anchor;
    private final CharSequence text;
    private final Runnable showRunnable = this::show;
    private PopupWindow popup;

    public TooltipHandler(View anchor, CharSequence text) {
        this.anchor = anchor;
        this.text = text;
        // Replaces any long-click and hover listeners already set on anchor.
        anchor.setOnLongClickListener(this);
        anchor.setOnHoverListener(this);
    }

    /** Makes handler the one waiting to show, cancelling the wait of the one before. */
    public static void setPendingHandler(TooltipHandler handler) {
        if (pendingHandler != null) {
            pendingHandler.anchor.removeCallbacks(pendingHandler.showRunnable);
        }
        pendingHandler = handler;
        if (handler != null) {
            // The delay equals the long-press timeout. showRunnable is one fixed object, so
            // removeCallbacks can find it.
            handler.anchor.postDelayed(handler.showRunnable, ViewConfiguration.getLongPressTimeout());
        }
    }

    @Override
    public boolean onLongClick(View view) {
        show();
        return true;
    }

    @Override
    public boolean onHover(View view, MotionEvent event) {
        // Skipped while this tooltip already shows, so moving over it does not reopen it.
        if (event.getAction() == MotionEvent.ACTION_HOVER_MOVE && activeHandler != this) {
            setPendingHandler(this);
        } else if (event.getAction() == MotionEvent.ACTION_HOVER_EXIT) {
            hide();
        }
        // Returning false leaves the hover event to the view's other handling.
        return false;
    }

    private void show() {
        if (pendingHandler == this) {
            setPendingHandler(null);
        }
        // When this handler is already active, its popup is dismissed and a new one opens.
        if (activeHandler != null) {
            activeHandler.hide();
        }
        activeHandler = this;
        TextView content = new TextView(anchor.getContext());
        content.setText(text);
        popup = new PopupWindow(content, -2, -2);
        popup.showAsDropDown(anchor);
    }

    public void hide() {
        if (activeHandler == this) {
            activeHandler = null;
            popup.dismiss();
            popup = null;
        }
        if (pendingHandler == this) {
            setPendingHandler(null);
        }
    }
}
