/*
 * Text view measured with its width spec standing in for its height spec, so an exact width yields
 * an equal height.
 */
package com.velrobex.almanac.ui.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class SquareTextView extends AppCompatTextView {

    public SquareTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // When the width is exact, longer text cannot make the view taller than it is wide.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

}
