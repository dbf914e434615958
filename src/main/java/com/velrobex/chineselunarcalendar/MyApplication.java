/*
 * Runs the app's one-time startup in onCreate, passing shared state between helpers through static
 * fields. The IAP repository goes through DelegateHolder into a PurchaseStateHolder and then to
 * BillingManager's controller. The ads repository goes into the BindingAdapters listener and is
 * read back from it for AdsManager; the analytics and crash lists are refilled, and dataManager
 * supplies the stored language and theme at the end. The three public repository fields are never
 * assigned here and are read only after super.onCreate(); a null dataManager would throw at the
 * language read.
 */
package com.velrobex.chineselunarcalendar;

import iap.BillingInitializer;
import app.iap.IapRepository;

import delegate.IapRepositoryDelegateImpl;

import app.billing.BillingManager2;
import app.billing.BillingManager;
import app.billing.PurchaseStateHolder;

import ads.AdsInitializer;
import app.ads.AdsRepository;

import holder.DelegateHolder;

import calendar.ChineseCalendarText;

import app.di.BaseApplication;

import app.almanac.loader.ReminderRepository;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import android.app.Application;
import android.content.Context;

import com.joanzapata.iconify.Iconify;
import com.joanzapata.iconify.fonts.MaterialCommunityModule;

import java.util.ArrayList;
import java.util.List;

import adapters.BindingAdapters;

import crashreporting.CrashReportingHelper;

import ads.ConsentState;
import ads.AdsManager;

import listeners.CheckedChangeListener;

import analytics.AnalyticsLogger;

import analytics.AnalyticsHelper;

import logging.Logger;

import crash.CrashReporting;

import app.yiji.LocalSettingWriterKt;
import theme.ThemeHelper;

/**
 * Sets up billing, ads consent, icon fonts, analytics, crash reporting and finally the calendar
 * language and theme, in that order.
 */
public final class MyApplication extends BaseApplication {

    public ReminderRepository dataManager;

    public AdsRepository adsRepository;

    public IapRepository iapRepository;

    @Override
    public final void onCreate() {
        super.onCreate();

        final Context context = getApplicationContext();

        // Initialise Billing Delegate
        DelegateHolder.delegate = new IapRepositoryDelegateImpl(17, iapRepository);

        // The delegate must already be in DelegateHolder, since the next line reads it back from
        // there.
        final BillingInitializer billingInitializer = BillingInitializer.Companion.getInstance(context);
        final IapRepositoryDelegateImpl delegate = DelegateHolder.delegate;
        final PurchaseStateHolder purchaseStateHolder = new PurchaseStateHolder((IapRepository) delegate.target);
        // Stays empty, so only the in-app list below carries a SKU.
        final List<String> subscriptionSkuList = new ArrayList<>();
        final List<String> inAppSkuList = new ArrayList<>();
        inAppSkuList.add(context.getString(2131820740));
        context.getString(2131820739);
        final String purchaseName = context.getString(2131820737);
        // Billing is only set up by the first caller
        if (!billingInitializer.initialised.getAndSet(true)) {
            billingInitializer.purchaseStateHolder = purchaseStateHolder;
            // The billing controller uses the initializer's own context, not the one fetched at
            // the top of onCreate.
            final Context billingContext = billingInitializer.context;
            purchaseStateHolder.itemName = purchaseName;
            final BillingManager billingManager = BillingManager.Companion.getInstance();
            // The same list objects go to both the manager and BillingManager2, so the two share
            // one set of SKUs.
            billingManager.subscriptionSkuList = subscriptionSkuList;
            billingManager.inAppSkuList = inAppSkuList;
            billingManager.billingController = new BillingManager2(billingContext, inAppSkuList, subscriptionSkuList, purchaseStateHolder, true);
        }

        // Initialise ads
        final Context context2 = getApplicationContext();

        // Stored statically before AdsManager is built, because the next lines read adsRepository
        // back out of this listener.
        BindingAdapters.checkedChangeListener = new CheckedChangeListener(adsRepository);

        final AdsInitializer adsInitializer = AdsInitializer.Companion.getInstance(context2);
        final AdsManager adsManager = new AdsManager((AdsRepository) BindingAdapters.checkedChangeListener.adsRepository, false);
        final ConsentState adLoadState = new ConsentState();
        final String adUnitId = context2.getString(2131820580);
        // Manager and state are attached to the initializer on every call, even when the consent
        // fetch below is skipped.
        adsInitializer.adsManager = adsManager;
        adsInitializer.adLoadState = adLoadState;
        final Context adsContext = adsInitializer.context;
        // The consent information is only fetched by the first caller
        if (!adLoadState.initialised.getAndSet(true)) {
            Logger.instance.log("initSdk", new Object[0]);
            final ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(adsContext);
            adLoadState.consentInformation = consentInformation;
            // Both flags start false here; nothing in this method sets them to true.
            adLoadState.consentChecked = false;
            adLoadState.consentObtained = false;
        } else {
            Logger.instance.log("Skip initSdk: Ads consent helper has been initialised previously", new Object[0]);
        }

        // Set up font rendering
        Iconify.with(new MaterialCommunityModule());

        final Context context3 = getApplicationContext();
        // A single helper, built on the application context.
        final AnalyticsHelper[] analyticsHelpers = new AnalyticsHelper[]{
                new AnalyticsHelper(
                  context3
                )
        };
        // The list is created on first use and cleared before filling, so a second onCreate does
        // not leave duplicate helpers.
        if (AnalyticsLogger.helpers == null) {
            AnalyticsLogger.helpers = new ArrayList<>();
        }
        AnalyticsLogger.helpers.clear();
        for (AnalyticsHelper analyticsHelper : analyticsHelpers) {
            AnalyticsLogger.helpers.add(analyticsHelper);
        }

        // Init crash reporting
        final Context context4 = getApplicationContext();

        final CrashReportingHelper[] crashReportingHelpers = new CrashReportingHelper[]{
                new CrashReportingHelper()
        };
        // Same create, clear and fill pattern as the analytics list, here with one
        // CrashReportingHelper.
        if (CrashReporting.helpers == null) {
            CrashReporting.helpers = new ArrayList<>();
        }
        CrashReporting.helpers.clear();
        for (CrashReportingHelper crashReportingHelper : crashReportingHelpers) {
            CrashReporting.helpers.add(crashReportingHelper);
        }

        // The language is read from the stored settings and applied to calendar text before the
        // theme is set.
        final String code = dataManager.readStoredLanguageCode();
        ChineseCalendarText.setLanguage(code);
        // The stored theme too ("light", "dark" or "default"), as the settings screen applies a new choice.
        ThemeHelper.applyTheme(LocalSettingWriterKt.readThemeMode(dataManager.getLocalDataRepository()));
    }
}
