/*
 * Draws one-pixel lines over the list after its rows are drawn. For each visible child it asks the
 * adapter for the view type at that child's position, and it draws a line only when that type is a
 * bookmark row.
 */
package decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import adapter.BookmarkAdapter;

/** Draws a thin line under each bookmark row of the bookmark list (not under the month headers). */
public final class DividerDecoration extends RecyclerView.ItemDecoration {
    /**
     * While this is null, no line is drawn at all.
     */
    public BookmarkAdapter adapter;
    private final Paint paint = new Paint();

    public DividerDecoration() {
        paint.setColor(0x1F000000);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // A child that is being removed has no adapter position, so it is skipped.
            int position = parent.getChildAdapterPosition(child);
            if (adapter != null && position != RecyclerView.NO_POSITION
                    && adapter.getItemViewType(position) == BookmarkAdapter.TYPE_BOOKMARK) {
                // The line is the child's last pixel row: a child whose bottom is 120 gets a
                // rectangle from 119 to 120 across its full width.
                canvas.drawRect(child.getLeft(), child.getBottom() - 1, child.getRight(), child.getBottom(), paint);
            }
        }
    }
}
