/*
 * Application base that owns the component holder. On the first onCreate it copies three
 * repositories out of the AppComponent into the MyApplication fields, before the platform's own
 * onCreate runs.
 */
package app.di;

import app.ads.AdsSettingsRepository;

import app.almanac.loader.ReminderRepository;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import app.iap.IapCachedResultRepository;

import android.app.Application;

import com.velrobex.chineselunarcalendar.MyApplication;

/**
 * Injects {@link MyApplication} from the application component on first create.
 */
public abstract class BaseApplication extends Application implements GeneratedComponentManager<Object> {
  /** The internal holder of our application component */
  public final ApplicationComponentManager componentHolder =
      new ApplicationComponentManager(new AppComponentSupplier(this));

  /**
   * Set before any provider is read, so a second onCreate call skips injection and only runs
   * super.onCreate.
   */
  public boolean injected;

  @Override
  public final Object generatedComponent() {
    return componentHolder.generatedComponent();
  }

  @Override
  public void onCreate() {
    if (!injected) {
      injected = true;
      ApplicationComponent c = ((ApplicationComponent) componentHolder.generatedComponent());
      MyApplication application = (MyApplication) this;
      // The holder's component must be an AppComponent; anything else fails this cast.
      AppComponent _c = (AppComponent) c;
      application.dataManager = ((ReminderRepository) (_c.dataManager.get()));
      application.adsRepository = ((AdsSettingsRepository) (_c.adsSettingsRepository.get()));
      application.iapRepository = ((IapCachedResultRepository) (_c.iapCachedResultRepository.get()));
    }
    super.onCreate();
  }
}
