package app.di;

import app.modules.AppModule;

import app.support.ProviderHelpers;

import L1.n_2;

/**
 * Holds one provider per application-wide binding. Each is a scoped wrapper around the group 0
 * table of ProviderFactory, picked by index.
 */
public final class AppComponent extends BaseComponent {
    public final AppComponent self = this;
    public final AppModule appModule;
    public final n_2 systemModule;
    public final A8.a_2 appSettings;
    public final A8.a_2 gson;
    public final A8.a_2 appPrefs;
    public final A8.a_2 settingsDataStore;
    public final A8.a_2 displayDataStore;
    public final A8.a_2 localDataSource;
    public final A8.a_2 localDataRepository;
    public final A8.a_2 installationRecordDataStore;
    public final A8.a_2 installationRecordDataSource;
    public final A8.a_2 installationRecordRepository;
    public final A8.a_2 reminderSettingsDataStore;
    public final A8.a_2 reminderSettingsRepository;
    public final A8.a_2 reminderSettingsRepositoryImpl;
    public final A8.a_2 adsSettingsDataStore;
    public final A8.a_2 adsSettingsRepository;
    public final A8.a_2 iapDataStore;
    public final A8.a_2 iapCachedResultRepository;
    public final A8.a_2 remoteDataSource;
    public final A8.a_2 appDatabase;
    public final A8.a_2 dbHelper;
    public final A8.a_2 dbHelperImpl;
    public final A8.a_2 dataManagerImpl;
    public final A8.a_2 dataManager;
    public final A8.a_2 viewModelComponentBuilder;

    public AppComponent(
            AppModule appModuleParam,
            n_2 systemModuleParam) {
        this.appModule = appModuleParam;
        this.systemModule = systemModuleParam;
        // Each number must equal the matching case in ProviderFactory.get0. A wrong number hands
        // out a different object, which fails only later with a ClassCastException at the caller.
        // Assignment order is free because no get is called here; dependencies are read from these
        // fields only when a binding is first built.
        this.appSettings = ProviderHelpers.scopedProvider(this, 2);
        this.gson = ProviderHelpers.scopedProvider(this, 4);
        this.appPrefs = ProviderHelpers.scopedProvider(this, 3);
        this.settingsDataStore = ProviderHelpers.scopedProvider(this, 7);
        this.displayDataStore = ProviderHelpers.scopedProvider(this, 8);
        this.localDataSource = ProviderHelpers.scopedProvider(this, 6);
        this.localDataRepository = ProviderHelpers.scopedProvider(this, 5);
        this.installationRecordDataStore = ProviderHelpers.scopedProvider(this, 11);
        this.installationRecordDataSource = ProviderHelpers.scopedProvider(this, 10);
        this.installationRecordRepository = ProviderHelpers.scopedProvider(this, 9);
        this.reminderSettingsDataStore = ProviderHelpers.scopedProvider(this, 14);
        this.reminderSettingsRepository = ProviderHelpers.scopedProvider(this, 13);
        this.reminderSettingsRepositoryImpl = ProviderHelpers.scopedProvider(this, 12);
        this.adsSettingsDataStore = ProviderHelpers.scopedProvider(this, 16);
        this.adsSettingsRepository = ProviderHelpers.scopedProvider(this, 15);
        this.iapDataStore = ProviderHelpers.scopedProvider(this, 18);
        this.iapCachedResultRepository = ProviderHelpers.scopedProvider(this, 17);
        this.remoteDataSource = ProviderHelpers.scopedProvider(this, 19);
        this.appDatabase = ProviderHelpers.scopedProvider(this, 22);
        this.dbHelper = ProviderHelpers.scopedProvider(this, 21);
        this.dbHelperImpl = ProviderHelpers.scopedProvider(this, 20);
        this.dataManagerImpl = ProviderHelpers.scopedProvider(this, 1);
        this.dataManager = ProviderHelpers.scopedProvider(this, 0);
        // Index 23 of group 0 builds the view model component builder.
        A8.a_2 provider = new ProviderFactory(this, 23, 0);
        // Wrap in a caching provider unless it already caches.
        if (!(provider instanceof X7.b_2) && !(provider instanceof X7.a_2)) {
            X7.b_2 check = new X7.b_2();
            check.b = X7.b_2.c;
            check.a = provider;
            provider = check;
        }
        this.viewModelComponentBuilder = provider;
    }
}
