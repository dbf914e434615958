/*
 * Chooses the context a view should inflate with by reading a theme reference from the view's
 * attributes. If that theme is set and the context does not already wrap it, a new themed wrapper
 * is returned with the view's own theme attribute applied on top. In every other case the original
 * context is returned unchanged.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import wrappers.ThemedContext;

public abstract class ThemeOverlays {
	public static final int[] themeAttrs;
	public static final int[] styleAttrs;

	static {
		themeAttrs = new int[]{0x01010000, 2130969566};
		styleAttrs = new int[]{2130969230};
	}

	// Wraps the context in the theme given by the view's attributes, unless that theme is already applied.
	public static Context createThemedContext(Context inflaterContext, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		Context context = inflaterContext;

		final TypedArray styled = context.obtainStyledAttributes(attrs, styleAttrs, defStyleAttr, defStyleRes);
		final int themeResId = styled.getResourceId(0, 0);
		// Recycled right away because only the resource id is needed.
		styled.recycle();

		boolean hasValidThemeId = themeResId != 0;

		// Skips wrapping when the context is already a ThemedContext for the same theme, which
		// avoids stacking identical wrappers.
		final boolean useContextWrapper = hasValidThemeId && !((context instanceof ThemedContext) && ((ThemedContext) context).themeResId == themeResId);

		if (hasValidThemeId && useContextWrapper) {
			context = new ThemedContext(inflaterContext, themeResId);
			final TypedArray ta = inflaterContext.obtainStyledAttributes(attrs, themeAttrs);
			final int android_theme = ta.getResourceId(0, 0);
			final int app_theme = ta.getResourceId(1, 0);
			ta.recycle();

			// The first attribute in themeAttrs wins over the second. If neither is set, only the
			// theme from the style lookup applies.
			int theme = android_theme != 0 ? android_theme : app_theme;
			if (theme != 0) {
				context.getTheme().applyStyle(theme, true);
			}
		}

		return context;
	}
}
