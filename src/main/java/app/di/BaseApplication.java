package app.di;

import app.ads.AdsSettingsRepository;

import app.almanac.loader.ReminderRepository;

import app.delegates.TaggedDelegate;

import app.iap.IapCachedResultRepository;

import android.app.Application;

import com.velrobex.chineselunarcalendar.MyApplication;

/**
 * Injects {@link MyApplication} from the application component on first create.
 */
public abstract class BaseApplication extends Application implements W7.b_2 {
  /** The internal holder of our application component */
  public final U7.f_2 componentHolder =
      new U7.f_2(new TaggedDelegate(16, this));

  /**
   * Guards the injection so a repeated onCreate does not fetch and assign the repositories again.
   */
  public boolean injected;

  @Override
  public final Object c() {
    return componentHolder.c();
  }

  @Override
  public void onCreate() {
    if (!injected) {
      injected = true;
      // The holder's component is cast to AppComponent, so any other implementation fails here
      // with ClassCastException.
      ApplicationComponent c = ((ApplicationComponent) componentHolder.c());
      MyApplication application = (MyApplication) this;
      AppComponent _c = (AppComponent) c;
      application.dataManager = ((ReminderRepository) (_c.dataManager.get()));
      application.adsRepository = ((AdsSettingsRepository) (_c.adsSettingsRepository.get()));
      application.iapRepository = ((IapCachedResultRepository) (_c.iapCachedResultRepository.get()));
    }
    // The repositories are assigned before super.onCreate, so they are already set when it runs.
    super.onCreate();
  }
}
