/*
 * Base view model holding the reminder repository, preferences, two observable flags that bindings
 * can watch, and a CompositeDisposable. Subscriptions added to disposables are disposed when the
 * ViewModel is cleared. getString reads resources through the repository's context.
 */
package app.base;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.ViewModel;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import kotlin.jvm.internal.Intrinsics;

import app.almanac.loader.LanguageRepository;
import app.almanac.loader.ReminderRepository;

import app.modules.AppModule;

public abstract class BaseViewModel extends ViewModel {
    public Object tag;
    public final ReminderRepository dataManager;
    public final AppModule prefs;
    public final ObservableBoolean loading;
    public final ObservableBoolean isDataLoaded;
    /**
     * Subclasses add their Rx subscriptions here so onCleared disposes them together.
     */
    public final CompositeDisposable disposables;

    public BaseViewModel(ReminderRepository dataManager, AppModule prefs) {
        super();
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        this.dataManager = dataManager;
        // prefs is stored without the check that is applied to dataManager. loading and
        // isDataLoaded both start false.
        this.prefs = prefs;
        this.loading = new ObservableBoolean(false);
        this.isDataLoaded = new ObservableBoolean(false);
        this.disposables = new CompositeDisposable();
    }

    @Override
    protected final void onCleared() {
        // clear disposes every held subscription and leaves the container usable.
        this.disposables.clear();
    }

    public final String getString(int resId) {
        // dataManager is cast to LanguageRepository, so this throws ClassCastException for any
        // other ReminderRepository type.
        String string = ((LanguageRepository) this.dataManager).context.getString(resId);
        Intrinsics.checkNotNullExpressionValue(string, "dataManager.applicationContext.getString(resId)");
        return string;
    }

    public final void setDataLoaded(boolean value) {
        // Both setters notify bindings observing the flag when the value changes.
        this.isDataLoaded.set(value);
    }

    public final void setLoading(boolean value) {
        this.loading.set(value);
    }
}
