/*
 * Forwards pager scroll progress to an IndicatorView and redraws it; scroll-state changes are
 * ignored.
 */
package app.calendar.indicator;

import cn.carbs.android.indicatorview.library.IndicatorView;

import pager.PageListener;

public final class IndicatorPageListener implements PageListener {
    public final IndicatorView indicator;

    public IndicatorPageListener(IndicatorView indicatorView) {
        this.indicator = indicatorView;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageScrolled(int i, float f) {
        IndicatorView indicatorView = this.indicator;
        // The page index and fractional offset are handed on unchanged, and invalidate requests a
        // redraw.
        indicatorView.e(i, f);
        indicatorView.invalidate();
    }
}
