/*
 * Runs per-activity setup once the host activity's context becomes available, with the integer
 * type fixed at construction choosing the work. Types 0, 1, 3 through 7 and every unlisted value
 * cast the stored activity to one specific screen class, set that screen's injection flag and
 * fetch its generated component cast to the matching injector. The flag makes repeated callbacks
 * skip that step. Type 2 instead installs the compat delegate as the layout inflater factory,
 * consumes the restored state under the appcompat key and calls the delegate's onCreate. The type
 * must match the concrete activity class, or the cast throws ClassCastException.
 */
package app.ui.callbacks;

import android.view.LayoutInflater;

import app.calendar.grouping.YiJiSearchActivityInjector;
import app.reminders.callbacks.ReminderActivityInjector;
import app.reminders.callbacks.ReminderIntermediateActivityInjector;
import app.remindersettings.ReminderSettingsActivityInjector;
import app.settings.SettingsActivityInjector;
import app.ui.home.HomeActivityInjector;

import com.velrobex.chineselunarcalendar.ui.bookmark.BookmarkActivity;
import com.velrobex.chineselunarcalendar.ui.home.HomeActivity;
import com.velrobex.chineselunarcalendar.ui.reminders.ReminderActivity;
import com.velrobex.chineselunarcalendar.ui.reminders.ReminderIntermediateActivity;
import com.velrobex.chineselunarcalendar.ui.remindersettings.ReminderSettingsActivity;
import com.velrobex.chineselunarcalendar.ui.settings.SettingsActivity;
import com.velrobex.chineselunarcalendar.ui.splash.SplashActivity;
import com.velrobex.chineselunarcalendar.ui.yijisearch.YiJiSearchActivity;

import compat.CompatDelegate;
import compat.CompatDelegateImpl;
import compat.FragmentHostActivity;

import contextaware.ContextListener;

import savedstate.StateRegistry;

import splash.SplashActivityInjector;

public final class ActivityInjectionCallback implements ContextListener {

    /**
     * Selects the branch in onContextAvailable. Any value outside 0 to 7 falls to the default
     * branch, which expects a YiJiSearchActivity.
     */
    public final int type;

    /**
     * Its runtime class must be the one the chosen type's branch casts to: BookmarkActivity for 0,
     * HomeActivity for 1, and so on.
     */
    public final FragmentHostActivity activity;

    public ActivityInjectionCallback(FragmentHostActivity hostActivity, int i) {
        this.type = i;
        this.activity = hostActivity;
    }

    @Override // contextaware.ContextListener
    public final void onContextAvailable() {
        switch (this.type) {
            case 0:
                BookmarkActivity bookmarkActivity = (BookmarkActivity) this.activity;
                // The flag is set before the component is fetched, so a second onContextAvailable
                // call on the same activity does no injection work.
                if (!bookmarkActivity.componentInjected) {
                    bookmarkActivity.componentInjected = true;
                    ((BookmarkActivityInjector) bookmarkActivity.generatedComponent()).getClass();
                }
                break;
            case 1:
                HomeActivity homeActivity = (HomeActivity) this.activity;
                if (!homeActivity.injected) {
                    homeActivity.injected = true;
                    ((HomeActivityInjector) homeActivity.generatedComponent()).getClass();
                }
                break;
            case 2:
                FragmentHostActivity hostActivity = this.activity;
                // The delegate must be a CompatDelegateImpl, because its own context supplies the
                // inflater that gets the factory.
                CompatDelegate delegate = hostActivity.getDelegate();
                CompatDelegateImpl delegateImpl = (CompatDelegateImpl) delegate;
                LayoutInflater layoutInflaterFrom = LayoutInflater.from(delegateImpl.context);
                // Only an inflater without a factory gets the delegate as its Factory2. An
                // inflater that already has a factory keeps it unchanged.
                if (layoutInflaterFrom.getFactory() == null) {
                    layoutInflaterFrom.setFactory2(delegateImpl);
                } else {
                    boolean isCompatFactory = layoutInflaterFrom.getFactory2() instanceof CompatDelegateImpl;
                }
                ((StateRegistry) hostActivity.savedStateController.registry).consumeRestoredState("androidx:appcompat");
                // The appcompat saved-state entry is consumed before delegate.onCreate runs, all
                // within this same callback.
                delegate.onCreate();
                break;
            case 3:
                ReminderActivity reminderActivity = (ReminderActivity) this.activity;
                if (!reminderActivity.injected) {
                    reminderActivity.injected = true;
                    ((ReminderActivityInjector) reminderActivity.generatedComponent()).getClass();
                }
                break;
            case 4:
                ReminderIntermediateActivity reminderIntermediateActivity = (ReminderIntermediateActivity) this.activity;
                if (!reminderIntermediateActivity.injected) {
                    reminderIntermediateActivity.injected = true;
                    ((ReminderIntermediateActivityInjector) reminderIntermediateActivity.generatedComponent()).getClass();
                }
                break;
            case 5:
                ReminderSettingsActivity reminderSettingsActivity = (ReminderSettingsActivity) this.activity;
                if (!reminderSettingsActivity.injected) {
                    reminderSettingsActivity.injected = true;
                    ((ReminderSettingsActivityInjector) reminderSettingsActivity.generatedComponent()).getClass();
                }
                break;
            case 6:
                SettingsActivity settingsActivity = (SettingsActivity) this.activity;
                if (!settingsActivity.injected) {
                    settingsActivity.injected = true;
                    ((SettingsActivityInjector) settingsActivity.generatedComponent()).getClass();
                }
                break;
            case 7:
                SplashActivity splashActivity = (SplashActivity) this.activity;
                if (!splashActivity.injected) {
                    splashActivity.injected = true;
                    ((SplashActivityInjector) splashActivity.generatedComponent()).getClass();
                }
                break;
            default:
                // The default branch covers type 8 and any other value not listed above, so a
                // stray type lands here and must still carry a YiJiSearchActivity.
                YiJiSearchActivity yiJiSearchActivity = (YiJiSearchActivity) this.activity;
                if (!yiJiSearchActivity.injected) {
                    yiJiSearchActivity.injected = true;
                    ((YiJiSearchActivityInjector) yiJiSearchActivity.generatedComponent()).getClass();
                }
                break;
        }
    }
}
