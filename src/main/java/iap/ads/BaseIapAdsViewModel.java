package iap.ads;

import app.ads.AdsDecision;
import app.almanac.loader.ReminderRepository;
import app.base.BaseViewModel;
import app.modules.AppModule;

/**
 * The base of the view models of the screens with ads and the remove-ads purchase (bookmarks,
 * settings, reminder settings): BaseViewModel plus the current ads decision. (Written by the records area for its view models; the ads/billing members
 * BaseIapAdsActivity reads belong with it.)
 */
public abstract class BaseIapAdsViewModel extends BaseViewModel {
    public final boolean enabled;
    /** The latest ads decision (SettingsCollector); null until the ads repository reports one. */
    public AdsDecision adsDecision;

    public BaseIapAdsViewModel(ReminderRepository dataManager, AppModule prefs) {
        this(dataManager, prefs, false);
    }

    public BaseIapAdsViewModel(ReminderRepository dataManager, AppModule prefs, boolean enabled) {
        super(dataManager, prefs);
        this.enabled = enabled;
    }

    // Read by BaseIapAdsActivity: the purchases map (product id -> purchased) the screen knows, and
    // the store its resume/pause updates go to (set by the activity before its first resume).
    public final kotlinx.coroutines.flow.MutableStateFlow<java.util.Map<String, Boolean>> purchaseMapMutableStateFlow =
            kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(java.util.Collections.<String, Boolean>emptyMap());
    public ScreenStateStore repository;
}
