/*
 * Touch listener for a dialog window. It lets touches inside the dialog's content through, and it
 * turns touches outside the content into a copied event that it hands to Dialog.onTouchEvent. The
 * content bounds are rebuilt on each event from the stored frame offset plus the content view's
 * position and size. On release the copy becomes ACTION_OUTSIDE; below Android P every copy is
 * instead rewritten as an ACTION_DOWN just past the touch slop.
 */
package ui.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class DialogOutsideTouchListener implements View.OnTouchListener {
    public final Dialog dialog;
    public final int left;
    public final int top;
    public final int touchSlop;

    public DialogOutsideTouchListener(Dialog dialog, Rect dialogFrame) {
        this.dialog = dialog;
        this.left = dialogFrame.left;
        this.top = dialogFrame.top;
        // The scaled window touch slop is read once here and is used later to push the rewritten
        // point past the slop.
        this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public final boolean onTouch(View window, MotionEvent event) {
        View dialog = window.findViewById(android.R.id.content);
        final float x = left + dialog.getLeft();
        final float y = top + dialog.getTop();
        boolean eventInside = new RectF(x, y,
                x + dialog.getWidth(),
                y + dialog.getHeight()).contains(event.getX(), event.getY());
        // Returning false leaves inside touches to the window's normal handling.
        if (eventInside) return false;

        // Changes are made on a copy, so the event passed to the listener stays as it was.
        MotionEvent cancelEvent = MotionEvent.obtain(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            cancelEvent.setAction(MotionEvent.ACTION_OUTSIDE);
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            cancelEvent.setAction(MotionEvent.ACTION_DOWN);
            // With a slop of 24, the copy is placed at (-25, -25), beyond the slop on both axes.
            // This replaces the ACTION_OUTSIDE set above.
            cancelEvent.setLocation(-touchSlop - 1, -touchSlop - 1);
        }
        window.performClick();
        return this.dialog.onTouchEvent(cancelEvent);
    }
}
