/*
 * Holds the application-wide object graph as provider fields that the constructor fills in. Each
 * number passed to ProviderHelpers.scopedProvider matches the case label in ProviderFactory.get0
 * whose binding has the field's name, and those cases read further fields of this same component.
 * For example, dataManager is 0, whose case forwards to dataManagerImpl, 1, which builds the
 * LanguageRepository. The two module fields are inputs that those cases read later.
 * BaseApplication pulls three providers on first create, and retainedComponentBuilder hands this
 * component to the retained scope.
 */
package app.di;

import app.modules.AppModule;

import app.support.ProviderHelpers;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.SingleCheck;
import javax.inject.Provider;

public final class AppComponent extends BaseComponent {
    public final AppComponent self = this;
    /**
     * Passed through ViewModelHelpers.provideModule to every view model that ProviderFactory.get1
     * builds.
     */
    public final AppModule appModule;
    /**
     * Source of the application context; ProviderFactory case 2 reads it and rejects a null
     * result.
     */
    public final ApplicationContextModule systemModule;
    public final Provider appSettings;
    public final Provider gson;
    public final Provider appPrefs;
    public final Provider settingsDataStore;
    public final Provider displayDataStore;
    public final Provider localDataSource;
    public final Provider localDataRepository;
    public final Provider installationRecordDataStore;
    public final Provider installationRecordDataSource;
    public final Provider installationRecordRepository;
    public final Provider reminderSettingsDataStore;
    public final Provider reminderSettingsRepository;
    public final Provider reminderSettingsRepositoryImpl;
    public final Provider adsSettingsDataStore;
    public final Provider adsSettingsRepository;
    public final Provider iapDataStore;
    public final Provider iapCachedResultRepository;
    public final Provider remoteDataSource;
    public final Provider appDatabase;
    public final Provider dbHelper;
    public final Provider dbHelperImpl;
    public final Provider dataManagerImpl;
    public final Provider dataManager;
    public final Provider viewModelComponentBuilder;

    public AppComponent(
            AppModule appModuleParam,
            ApplicationContextModule systemModuleParam) {
        // The modules are stored before any provider is created, because the cases behind the
        // providers read these fields once get is called.
        this.appModule = appModuleParam;
        this.systemModule = systemModuleParam;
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
        // dataManager (0) and dataManagerImpl (1) share one construction: case 0 only calls
        // dataManagerImpl.get, and case 1 builds the LanguageRepository.
        this.dataManagerImpl = ProviderHelpers.scopedProvider(this, 1);
        this.dataManager = ProviderHelpers.scopedProvider(this, 0);
        // Index 23 of group 0 builds the reminder worker's assisted factory around the dataManager
        // provider.
        Provider provider = new ProviderFactory(this, 23, 0);
        // Wrap in a caching provider unless it already caches.
        provider = SingleCheck.provider(provider);
        // After SingleCheck, later get calls return the factory built by the first call.
        this.viewModelComponentBuilder = provider;
    }

    /**
     * Each call returns a new builder bound to this component.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new RetainedComponent.Builder(this);
    }
}
