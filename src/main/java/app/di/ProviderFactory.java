/*
 * Turns a group and index pair into the construction code for one binding of the graph held by
 * AppComponent. get sends group 0 to get0, which builds application-wide objects, and every other
 * group to get1, which builds a new view model on each call. No case takes arguments: each reads
 * the providers it needs from the component, so a single request walks the dependency chain. For
 * example, index 22 asks appSettings for the context and builds the Room database, and index 21
 * wraps that database in a DatabaseHolder. An index with no case throws AssertionError carrying
 * the index.
 */
package app.di;

import app.ads.AdsPreferences;

import app.ads.AdsSettingsRepository;
import app.settings.SettingsFlowObserver;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.almanac.loader.LanguageRepository;

import app.almanac.loader.ReminderRepository;



import app.helpers.ViewModelHelpers;
import app.details.DetailsItemsHolder;
import com.velrobex.almanac.ui.details.YunoLunarDetailsViewModel;
import com.velrobex.chineselunarcalendar.ui.details.DetailsViewModel;
import com.velrobex.chineselunarcalendar.ui.home.HomeViewModel;
import com.velrobex.chineselunarcalendar.ui.yunolunardisplay.YunoLunarDisplayViewModel;
import detailsview.DetailsView;
import ui.details.YunoLunarDetailsPresenter;

import app.iap.IapCachedResultRepository;

import app.iap.IapPreferencesKt;

import androidx.datastore.core.DataStore;
import androidx.room.Room;
import com.google.gson.GsonBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;

import app.modules.AppModule;

import app.evvivia.DatabaseHolder;



import app.yiji.LocalDataRepository;

import android.content.Context;



import com.velrobex.chineselunarcalendar.data.local.db.room.AppRoomDatabase;

import com.velrobex.chineselunarcalendar.data.local.prefs.DisplayPreferencesDataStores;

import com.velrobex.chineselunarcalendar.data.local.prefs.InstallationRecordDataSource;

import com.velrobex.chineselunarcalendar.data.local.prefs.PreferencesDataStores;

import com.velrobex.chineselunarcalendar.data.local.prefs.PreferencesPlaceholder;

import com.velrobex.chineselunarcalendar.data.local.prefs.PreferencesObserver;

import com.velrobex.chineselunarcalendar.data.local.prefs.ReminderSettingsDataSourceImpl;

import com.velrobex.chineselunarcalendar.data.local.prefs.model.InstallationRecordSerializerKt;

import com.velrobex.chineselunarcalendar.data.remote.aliyun.AliyunConstants;







import com.velrobex.chineselunarcalendar.ui.bookmark.BookmarkViewModel;

import com.velrobex.chineselunarcalendar.ui.reminders.ReminderViewModel;

import com.velrobex.chineselunarcalendar.ui.remindersettings.ReminderSettingsViewModel;

import com.velrobex.chineselunarcalendar.ui.settings.SettingsViewModel;

import com.velrobex.chineselunarcalendar.ui.splash.SplashViewModel;

import com.velrobex.chineselunarcalendar.ui.yijisearch.YiJiSearchViewModel;






/**
 * Builds one binding: group 0 selects a singleton by index, any other group a view model.
 */
public final class ProviderFactory implements javax.inject.Provider {
    /**
     * 0 selects get0; any other value selects get1, and ViewModelFactories passes 1.
     */
    public final int group;
    public final AppComponent component;
    /**
     * Case label within the chosen group; the same number means different bindings in the two
     * groups, e.g. 1 is dataManagerImpl in group 0 but DetailsViewModel in group 1.
     */
    public final int index;

    /**
     * Only stores its arguments; nothing is built until get.
     */
    public ProviderFactory(AppComponent component, int index, int group) {
        this.group = group;
        this.component = component;
        this.index = index;
    }

    @Override
    public final Object get() {
        switch (group) {
            case 0:
                return get0();
            default:
                return get1();
        }
    }

    /**
     * Each case either builds one object or forwards to another provider field; the forwarding
     * pairs are 0 to 1, 5 to 6, 9 to 10, 12 to 13 and 20 to 21, so each pair of names leads to
     * what the building case makes.
     */
    private Object get0() {
        AppComponent singletonC = component;
        switch (index) {
            case 0 /* dataManager */:
                return singletonC.dataManagerImpl.get();
            case 1 /* dataManagerImpl */:
                // Requesting this pulls most of the graph: appSettings (2), appPrefs (3),
                // localDataRepository (5, then 6, 7 and 8), installationRecordRepository (9, 10,
                // 11), reminderSettingsRepositoryImpl (12, 13, 14), adsSettingsRepository (15,
                // 16), iapCachedResultRepository (17, 18), remoteDataSource (19) and dbHelperImpl
                // (20, 21, 22). The casts require each provider to hand back the listed type.
                return new LanguageRepository(
                    (Context) singletonC.appSettings.get(),
                    (PreferencesPlaceholder) singletonC.appPrefs.get(),
                    (LocalDataRepository) singletonC.localDataRepository.get(),
                    (InstallationRecordDataSource) singletonC.installationRecordRepository.get(),
                    (PreferencesObserver) singletonC.reminderSettingsRepositoryImpl.get(),
                    (AdsSettingsRepository) singletonC.adsSettingsRepository.get(),
                    (IapCachedResultRepository) singletonC.iapCachedResultRepository.get(),
                    (AliyunConstants) singletonC.remoteDataSource.get(),
                    (DatabaseHolder) singletonC.dbHelperImpl.get());
            case 2 /* appSettings */: {
                // Every case that needs a Context reads it through this binding, so the
                // application object from the context module serves as the context throughout the
                // graph.
                Object application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.systemModule);
                // A null application is rejected here rather than passed on to the constructors
                // that take it.
                if (application == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                }
                return application;
            }
            case 3 /* appPrefs */: {
                singletonC.appSettings.get();
                singletonC.gson.get();
                return new PreferencesPlaceholder();
            }
            case 4 /* gson */: {
                // Gson with default settings.
                return new GsonBuilder().create();
            }
            case 5 /* localDataRepository */:
                return singletonC.localDataSource.get();
            case 6 /* localDataSource */:
                // Takes the settings and display data stores, cases 7 and 8, as well as the
                // context.
                return new LocalDataRepository(
                    (Context) singletonC.appSettings.get(),
                    (DataStore) singletonC.settingsDataStore.get(),
                    (DataStore) singletonC.displayDataStore.get());
            case 7 /* settingsDataStore */: {
                Context context = (Context) singletonC.appSettings.get();
                // Reads a Kotlin property delegate from Java: getValue needs the context as
                // receiver and the KProperty of the delegated property, here entry 0 of
                // PreferencesDataStores.delegatedProperties. Case 14 uses entry 1 of the same
                // array for the reminder settings store, so each entry must match the delegate it
                // is passed to.
                return PreferencesDataStores.settingsPreferencesDataStore.getValue(context,
                        PreferencesDataStores.delegatedProperties[0]);
            }
            case 8 /* displayDataStore */: {
                Context context = (Context) singletonC.appSettings.get();
                return DisplayPreferencesDataStores.displayDataStoreDelegate.getValue(context,
                        DisplayPreferencesDataStores.delegatedProperties[0]);
            }
            case 9 /* installationRecordRepository */:
                return singletonC.installationRecordDataSource.get();
            case 10 /* installationRecordDataSource */:
                return new InstallationRecordDataSource(
                    (Context) singletonC.appSettings.get(),
                    (DataStore) singletonC.installationRecordDataStore.get());
            case 11 /* installationRecordDataStore */: {
                Context context = (Context) singletonC.appSettings.get();
                Object dataStore = InstallationRecordSerializerKt.getInstallationRecordDataStore(context);
                // Same null guard as case 2, here for the installation record data store.
                if (dataStore == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                }
                return dataStore;
            }
            case 12 /* reminderSettingsRepositoryImpl */:
                return singletonC.reminderSettingsRepository.get();
            case 13 /* reminderSettingsRepository */:
                return new ReminderSettingsDataSourceImpl(
                    (Context) singletonC.appSettings.get(),
                    (DataStore) singletonC.reminderSettingsDataStore.get());
            case 14 /* reminderSettingsDataStore */: {
                Context context = (Context) singletonC.appSettings.get();
                kotlin.reflect.KProperty[] properties = PreferencesDataStores.delegatedProperties;
                kotlin.reflect.KProperty property = PreferencesDataStores.delegatedProperties[1];
                return PreferencesDataStores.reminderSettingsPreferencesDataStore.getValue(context, property);
            }
            case 15 /* adsSettingsRepository */:
                // The ads and in-app purchase repositories each wrap only their own data store,
                // case 16 and case 18.
                return new AdsSettingsRepository((DataStore) singletonC.adsSettingsDataStore.get());
            case 16 /* adsSettingsDataStore */: {
                Context context = (Context) singletonC.appSettings.get();
                return AdsPreferences.adsSettingsDataStoreDelegate.getValue(context,
                        AdsPreferences.delegatedProperties[0]);
            }
            case 17 /* iapCachedResultRepository */:
                return new IapCachedResultRepository((DataStore) singletonC.iapDataStore.get());
            case 18 /* iapDataStore */: {
                Context context = (Context) singletonC.appSettings.get();
                return IapPreferencesKt.iapCachedResultDataStoreDelegate.getValue(context,
                        IapPreferencesKt.delegatedProperties[0]);
            }
            case 19 /* remoteDataSource */: {
                singletonC.appSettings.get();
                singletonC.gson.get();
                return new AliyunConstants();
            }
            case 20 /* dbHelperImpl */:
                return singletonC.dbHelper.get();
            case 21 /* dbHelper */:
                return new DatabaseHolder((AppRoomDatabase) singletonC.appDatabase.get());
            case 22 /* appDatabase */: {
                Context context = (Context) singletonC.appSettings.get();
                // Builds the Room database under a fixed file name; fallbackToDestructiveMigration
                // makes Room drop and recreate the tables when a schema version change has no
                // migration, so stored rows are lost in that case.
                return Room.databaseBuilder(context, AppRoomDatabase.class,
                        "com.velrobex.chineselunarcalendar.db")
                        .fallbackToDestructiveMigration()
                        .build();
            }
            case 23 /* CheckReminderWorker_AssistedFactory (the worker factory's map entry) */:
                // Gets the dataManager provider itself rather than its value, so creating this
                // factory builds nothing from the data graph.
                return new com.velrobex.chineselunarcalendar.worker.CheckReminderWorker_AssistedFactory_Impl(
                        (javax.inject.Provider) singletonC.dataManager);
            default:
                // Any index outside 0 to 23 lands here.
                throw new AssertionError(index);
        }
    }

    /**
     * Every case builds a fresh view model from two inputs. One is the dataManager value, the
     * LanguageRepository of get0 case 1 seen as a ReminderRepository. The other is the module from
     * ViewModelHelpers.provideModule. No result is cached here.
     */
    private Object get1() {
        AppComponent singletonC = component;
        switch (index) {
            case 0 /* BookmarkViewModel */: {
                ReminderRepository dataManager = (ReminderRepository) singletonC.dataManager.get();
                AppModule module = ViewModelHelpers.provideModule(singletonC.appModule);
                return new BookmarkViewModel(dataManager, module);
            }
            case 1 /* DetailsViewModel */: {
                ReminderRepository dataManager = (ReminderRepository) singletonC.dataManager.get();
                AppModule module = ViewModelHelpers.provideModule(singletonC.appModule);
                DetailsViewModel model = new DetailsViewModel(dataManager, module);
                // The holder takes the finished model, so it can only be attached after
                // construction. The model then starts with loading on and isDataLoaded off.
                model.detailsItemsHolder = new DetailsItemsHolder(model);
                // YunoLunarDetailsViewModel is created directly with no arguments, not through
                // this factory.
                model.yunoLunarDetailsViewModel = new YunoLunarDetailsViewModel();
                model.setDataLoaded(false);
                model.setLoading(true);
                return model;
            }
            case 2 /* HomeViewModel */: {
                ReminderRepository dataManager = (ReminderRepository) singletonC.dataManager.get();
                AppModule module = ViewModelHelpers.provideModule(singletonC.appModule);
                return new HomeViewModel(dataManager, module);
            }
            case 3 /* ReminderSettingsViewModel */: {
                ReminderRepository dataManager = (ReminderRepository) singletonC.dataManager.get();
                AppModule module = ViewModelHelpers.provideModule(singletonC.appModule);
                return new ReminderSettingsViewModel(dataManager, module);
            }
            case 4 /* ReminderViewModel */: {
                ReminderRepository dataManager = (ReminderRepository) singletonC.dataManager.get();
                AppModule module = ViewModelHelpers.provideModule(singletonC.appModule);
                return new ReminderViewModel(dataManager, module);
            }
            case 5 /* SettingsViewModel */: {
                ReminderRepository dataManager = (ReminderRepository) singletonC.dataManager.get();
                AppModule module = ViewModelHelpers.provideModule(singletonC.appModule);
                SettingsViewModel model = new SettingsViewModel(dataManager, module, false);
                // Launches the settings coroutine in the view model's scope.
                BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> new SettingsFlowObserver(model).observe(c));
                // The launch happens before return, so the observer is already scheduled in
                // viewModelScope when the caller gets the model, and it is cancelled when the
                // model is cleared.
                return model;
            }
            case 6 /* SplashViewModel */: {
                ReminderRepository dataManager = (ReminderRepository) singletonC.dataManager.get();
                AppModule module = ViewModelHelpers.provideModule(singletonC.appModule);
                return new SplashViewModel(dataManager, module);
            }
            case 7 /* YiJiSearchViewModel */: {
                ReminderRepository dataManager = (ReminderRepository) singletonC.dataManager.get();
                AppModule module = ViewModelHelpers.provideModule(singletonC.appModule);
                return new YiJiSearchViewModel(dataManager, module);
            }
            case 8 /* YunoLunarDisplayViewModel */: {
                ReminderRepository dataManager = (ReminderRepository) singletonC.dataManager.get();
                AppModule module = ViewModelHelpers.provideModule(singletonC.appModule);
                YunoLunarDisplayViewModel model = new YunoLunarDisplayViewModel(dataManager, module);
                model.settings = new DetailsView(model);
                // The cast holds because dataManager resolves to the LanguageRepository built in
                // get0 case 1; a different implementation there would make it throw
                // ClassCastException.
                Context context = ((LanguageRepository) dataManager).context;
                model.presenter = new YunoLunarDetailsPresenter(context);
                // The model starts loading and not loaded, the same initial state
                // DetailsViewModel is given.
                model.setLoading(true);
                model.setDataLoaded(false);
                return model;
            }
            default:
                // Any index outside 0 to 8 lands here.
                throw new AssertionError(index);
        }
    }
}
