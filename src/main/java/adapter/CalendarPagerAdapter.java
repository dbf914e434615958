package adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.ui.lunardisplay.YunoLunarDisplayFragment;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Day pages of the home screen: one page a day over a window of days around the chosen day, kept
 * inside 1901-01-01 .. 2099-12-31.
 */
public final class CalendarPagerAdapter extends FragmentStatePagerAdapter {

    /** Days shown before and after the chosen day. */
    public static final int WINDOW_DAYS = 366;

    public final ArrayList<Calendar> calendars = new ArrayList<>();

    public CalendarPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        fillWindow(Calendar.getInstance());
    }

    /** Rebuilds the window of days around the given day and refreshes the pages. */
    public void setCalendar(Calendar calendar) {
        fillWindow(calendar != null ? calendar : Calendar.getInstance());
        notifyDataSetChanged();
    }

    private void fillWindow(Calendar center) {
        calendars.clear();
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(center.get(Calendar.YEAR), center.get(Calendar.MONTH), center.get(Calendar.DAY_OF_MONTH));
        day.add(Calendar.DAY_OF_YEAR, -WINDOW_DAYS);
        for (int i = 0; i <= 2 * WINDOW_DAYS; i++) {
            int year = day.get(Calendar.YEAR);
            if (year >= 1901 && year <= 2099) {
                calendars.add((Calendar) day.clone());
            }
            day.add(Calendar.DAY_OF_YEAR, 1);
        }
    }

    @Override
    public Fragment getItem(int position) {
        return YunoLunarDisplayFragment.Companion.newInstance(calendars.get(position));
    }

    @Override
    public int getCount() {
        return calendars.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
