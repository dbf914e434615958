/*
 * Serves the view-model map that Hilt's view-model factory reads. The constructor makes one
 * ProviderFactory per view model in group 1, and getHiltViewModelMap keys them by class.
 * viewModelClasses and keySet list the same nine classes in the same order as the map. Adding a
 * view model therefore needs a new get1 case, a field here, a map entry and an array entry. The
 * assisted map is always empty.
 */
package app.di;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Providers for each view model, built by the view model group of {@link ProviderFactory}.
 */
public final class ViewModelFactories implements ViewModelComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    /**
     * Each field builds a new view model on every get, since get1 caches nothing.
     */
    public final ProviderFactory bookmarkViewModel;
    public final ProviderFactory detailsViewModel;
    public final ProviderFactory homeViewModel;
    public final ProviderFactory reminderSettingsViewModel;
    public final ProviderFactory reminderViewModel;
    public final ProviderFactory settingsViewModel;
    public final ProviderFactory splashViewModel;
    public final ProviderFactory yiJiSearchViewModel;
    public final ProviderFactory yunoLunarDisplayViewModel;

    /**
     * The second number is always 1, routing to get1; the first is the get1 case, e.g. index 0 is
     * BookmarkViewModel and index 8 is YunoLunarDisplayViewModel.
     */
    public ViewModelFactories(AppComponent singletonC, RetainedComponent retainedC) {
        this.bookmarkViewModel = new ProviderFactory(singletonC, 0, 1);
        this.detailsViewModel = new ProviderFactory(singletonC, 1, 1);
        this.homeViewModel = new ProviderFactory(singletonC, 2, 1);
        this.reminderSettingsViewModel = new ProviderFactory(singletonC, 3, 1);
        this.reminderViewModel = new ProviderFactory(singletonC, 4, 1);
        this.settingsViewModel = new ProviderFactory(singletonC, 5, 1);
        this.splashViewModel = new ProviderFactory(singletonC, 6, 1);
        this.yiJiSearchViewModel = new ProviderFactory(singletonC, 7, 1);
        this.yunoLunarDisplayViewModel = new ProviderFactory(singletonC, 8, 1);
    }

    /** The view-model classes this graph builds, in the order of {@link #getHiltViewModelMap()}. */
    static Class<?>[] viewModelClasses() {
        // Returns a new array on each call, so a caller that changes it does not affect later
        // calls.
        return new Class<?>[]{
                com.velrobex.chineselunarcalendar.ui.splash.SplashViewModel.class,
                com.velrobex.chineselunarcalendar.ui.details.DetailsViewModel.class,
                com.velrobex.chineselunarcalendar.ui.home.HomeViewModel.class,
                com.velrobex.chineselunarcalendar.ui.yunolunardisplay.YunoLunarDisplayViewModel.class,
                com.velrobex.chineselunarcalendar.ui.bookmark.BookmarkViewModel.class,
                com.velrobex.chineselunarcalendar.ui.reminders.ReminderViewModel.class,
                com.velrobex.chineselunarcalendar.ui.remindersettings.ReminderSettingsViewModel.class,
                com.velrobex.chineselunarcalendar.ui.settings.SettingsViewModel.class,
                com.velrobex.chineselunarcalendar.ui.yijisearch.YiJiSearchViewModel.class};
    }

    /** The key set the activity's Hilt view-model factory checks a requested class against. */
    public static Map<Class<?>, Boolean> keySet() {
        // Every value is true; LinkedHashMap keeps the array's order, and a class listed twice
        // would appear once.
        Map<Class<?>, Boolean> keys = new LinkedHashMap<>();
        for (Class<?> c : viewModelClasses()) keys.put(c, true);
        return keys;
    }

    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
        // Builds a new map on each call. Entries go in the same order as viewModelClasses, and
        // each value is the field built with the matching get1 index.
        Map<Class<?>, javax.inject.Provider<ViewModel>> map = new LinkedHashMap<>();
        map.put(com.velrobex.chineselunarcalendar.ui.splash.SplashViewModel.class, (javax.inject.Provider) splashViewModel);
        map.put(com.velrobex.chineselunarcalendar.ui.details.DetailsViewModel.class, (javax.inject.Provider) detailsViewModel);
        map.put(com.velrobex.chineselunarcalendar.ui.home.HomeViewModel.class, (javax.inject.Provider) homeViewModel);
        map.put(com.velrobex.chineselunarcalendar.ui.yunolunardisplay.YunoLunarDisplayViewModel.class, (javax.inject.Provider) yunoLunarDisplayViewModel);
        map.put(com.velrobex.chineselunarcalendar.ui.bookmark.BookmarkViewModel.class, (javax.inject.Provider) bookmarkViewModel);
        map.put(com.velrobex.chineselunarcalendar.ui.reminders.ReminderViewModel.class, (javax.inject.Provider) reminderViewModel);
        map.put(com.velrobex.chineselunarcalendar.ui.remindersettings.ReminderSettingsViewModel.class, (javax.inject.Provider) reminderSettingsViewModel);
        map.put(com.velrobex.chineselunarcalendar.ui.settings.SettingsViewModel.class, (javax.inject.Provider) settingsViewModel);
        map.put(com.velrobex.chineselunarcalendar.ui.yijisearch.YiJiSearchViewModel.class, (javax.inject.Provider) yiJiSearchViewModel);
        return map;
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        // No view model here uses assisted injection; Collections.emptyMap is immutable, so
        // callers cannot add entries to it.
        return Collections.emptyMap();
    }
}
