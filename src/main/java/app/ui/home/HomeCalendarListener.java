package app.ui.home;

import com.velrobex.chineselunarcalendar.eventbus.GetBookmarkIconDataEvent;
import com.velrobex.chineselunarcalendar.ui.home.HomeActivity;
import com.velrobex.chineselunarcalendar.ui.home.HomeViewModel;

import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;

import pager.PageChangeListener;

public final class HomeCalendarListener implements PageChangeListener {
    public final HomeActivity activity;

    public HomeCalendarListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    /**
     * Scroll progress is ignored; only settled page selections matter.
     */
    @Override
    public final void onPageScrolled(int n, float f) {
    }

    /**
     * Selects the page's date in the view model, then posts a bookmark-icon request for that date;
     * n must index calendarAdapter.dates.
     */
    @Override
    public final void onPositionSelected(int n) {
        HomeActivity homeActivity = this.activity;
        HomeViewModel model = homeActivity.getViewModel();
        model.selectDate((Calendar) homeActivity.calendarAdapter.dates.get(n));
        EventBus eventBus = EventBus.getDefault();
        Calendar calendar = (Calendar) homeActivity.calendarAdapter.dates.get(n);
        eventBus.post(new GetBookmarkIconDataEvent(calendar));
    }
}
