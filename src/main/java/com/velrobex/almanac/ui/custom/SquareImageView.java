/*
 * Image view whose height is measured under the same constraint as its width, so an exact or
 * match-parent width yields a square.
 */
package com.velrobex.almanac.ui.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SquareImageView extends AppCompatImageView {

    public SquareImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Passing the width spec twice drops the parent's height constraint entirely.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

}
