package app.di;

import T7.f_2;

import W7.a_2;

/**
 * Providers for each view model, built by the view model group of {@link ProviderFactory}.
 */
public final class ViewModelFactories implements f_2, a_2 {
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
     * Group 1 selects the view-model table, and each index must match its case in
     * ProviderFactory.get1. These are bare factories, so every get creates a fresh view model.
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
}
