/*
 * Text view that, whenever it is inflated with attributes, sets its typeface from the bundled
 * asset fonts/impact.ttf in normal style.
 */
package com.velrobex.almanac.ui.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ImpactFontTextView extends AppCompatTextView {
    public ImpactFontTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // The font is loaded anew for each instance, and createFromAsset throws if the asset is
        // missing.
        final Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/impact.ttf");
        setTypeface(typeface, Typeface.NORMAL);
    }
}
