/*
 * Linear layout measured with its width spec standing in for its height spec, so an exact width
 * yields an equal height.
 */
package com.velrobex.almanac.ui.custom;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;

public class SquareLinearLayout extends LinearLayout {

    public SquareLinearLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Children are also measured against this width-derived height, not the parent's real
        // height limit.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

}
