package app.base;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.e0_2;

import app.almanac.loader.LanguageRepository;
import app.almanac.loader.ReminderRepository;

import settings.PreferenceHelper;

public abstract class BaseViewModel extends e0_2 {
    public Object tag;
    public final ReminderRepository dataManager;
    public final PreferenceHelper prefs;
    public final ObservableBoolean loading;
    public final ObservableBoolean refreshing;
    public final l8.a_2 disposables;

    public BaseViewModel(ReminderRepository dataManager, PreferenceHelper prefs) {
        super();
        O8.i_2.e("dataManager", dataManager);
        this.dataManager = dataManager;
        // prefs is stored without the check that is applied to dataManager. loading and refreshing
        // both start false.
        this.prefs = prefs;
        this.loading = new ObservableBoolean(false);
        this.refreshing = new ObservableBoolean(false);
        this.disposables = new l8.a_2(0);
    }

    @Override
    public final void b() {
        this.disposables.a();
    }

    public final String getString(int resId) {
        // dataManager is cast to LanguageRepository here. A ReminderRepository of any other type
        // makes this throw ClassCastException.
        String string = ((LanguageRepository) this.dataManager).context.getString(resId);
        O8.i_2.d("dataManager.applicationContext.getString(resId)", string);
        return string;
    }

    public final void setRefreshing(boolean value) {
        this.refreshing.f(value);
    }

    public final void setLoading(boolean value) {
        this.loading.f(value);
    }
}
