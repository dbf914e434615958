/*
 * Keeps HomeActivity's view model and bookmark icon in step with the calendar ViewPager by
 * reading, on each page selection, the Calendar at that position in the activity's
 * calendarAdapter. Scroll progress and scroll-state changes are ignored.
 */
package app.ui.home;

import com.velrobex.chineselunarcalendar.eventbus.GetBookmarkIconDataEvent;
import com.velrobex.chineselunarcalendar.ui.home.HomeActivity;
import com.velrobex.chineselunarcalendar.ui.home.HomeViewModel;

import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;

import androidx.viewpager.widget.ViewPager;

public final class HomeCalendarListener implements ViewPager.OnPageChangeListener {
    public final HomeActivity activity;

    public HomeCalendarListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onPageScrolled(int n, float f, int px) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    /**
     * Selects the page's date in the view model, then posts a bookmark-icon request for that date;
     * n must index calendarAdapter.calendars.
     */
    @Override
    public final void onPageSelected(int n) {
        HomeActivity homeActivity = this.activity;
        HomeViewModel model = homeActivity.getViewModel();
        model.updateCalendar((Calendar) homeActivity.calendarAdapter.calendars.get(n));
        EventBus eventBus = EventBus.getDefault();
        Calendar calendar = (Calendar) homeActivity.calendarAdapter.calendars.get(n);
        // The event goes to the default EventBus, so every subscriber registered there receives
        // it, on the thread its ThreadMode chooses.
        eventBus.post(new GetBookmarkIconDataEvent(calendar));
    }
}
