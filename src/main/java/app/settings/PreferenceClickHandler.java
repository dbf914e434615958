/*
 * Runs one of sixteen settings actions when a preference is clicked, chosen by the index fixed at
 * construction, so a single class serves every preference row. Each branch takes the host
 * SettingsActivity from the fragment, most log an analytics event, and then the branch does its
 * one job. The jobs are: start the remove-ads purchase through the shared billing singletons; show
 * a theme, rating or language picker; send feedback or share text; open the terms or privacy
 * pages; start the activity's backup and restore launchers; or open reminder and notification
 * settings. The handler keeps no state beyond the index and the fragment, and the pickers hand the
 * chosen item to DialogClickListener.
 */
package app.settings;

import app.ads.AdsDecision;
import app.base.BaseActivity;
import app.billing.BillingManager2;
import app.billing.BillingManagerCompanion;
import app.billing.BillingManager;
import app.billing.PurchaseStateHolder;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.os.LocaleListCompat;
import androidx.fragment.app.FragmentActivity;
import android.Manifest;
import app.dialogs.RatingDialogClickListener;
import app.fragments.TaggedDialogListener;
import app.helpers.AppHelpers;
import logging.Logger2;
import notification.PermissionChecker;
import app.preferences.PreferenceClickCallback;
import com.android.billingclient.api.ProductDetails;
import app.purchase.PurchaseStateProvider;
import app.rating.RatingPrompt;
import app.text.LocaleHolder;
import analytics.AnalyticsLogger;
import app.tracking.EmailSender;
import app.ui.callbacks.DialogClickListener;
import almanac.util.AlmanacUtils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.preference.Preference;

import com.android.billingclient.api.SkuDetails;
import com.google.api.client.util.t_2;
import com.velrobex.chineselunarcalendar.R;
import com.velrobex.chineselunarcalendar.ui.remindersettings.ReminderSettingsActivity;
import com.velrobex.chineselunarcalendar.ui.settings.SettingsActivity;
import com.velrobex.chineselunarcalendar.ui.settings.SettingsViewModel;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class PreferenceClickHandler implements PreferenceClickCallback {
    /**
     * actionIndex picks the switch branch. Values 0 to 14 each have their own case, and any other
     * value falls to the language picker in default.
     */
    public final int actionIndex; public final SettingsFragment settingsFragment;
    public PreferenceClickHandler(SettingsFragment settingsFragment, int actionIndex) { this.actionIndex = actionIndex;
        this.settingsFragment = settingsFragment; }

    @Override
    public final void onPreferenceClicked(Preference preference) {
        // The counter i is shared by the theme branch, which copies item names, and by the default
        // branch, which fills the dialog array. Only one branch runs per click, so each starts
        // from 0.
        int i = 0;
        SettingsFragment fragment = this.settingsFragment;
        switch (this.actionIndex) {
            case 0:
                // This is the remove-ads purchase. Past the analytics event, nothing happens when
                // the view model's adsDecision is NO, when its tag is null or when the product id
                // is null.
                SettingsActivity settingsActivity = (SettingsActivity) fragment.requireActivity();
                AnalyticsLogger.logEvent(settingsActivity, "In App Purchase", "Remove Ads Button Clicked");
                SettingsViewModel settingsViewModel = settingsActivity.getSettingsViewModel();
                if (settingsViewModel.adsDecision != AdsDecision.NO) {
                    Object activityHolder = settingsViewModel.tag;
                    if (activityHolder != null) {
                        // Every failure path below passes its message to this object's
                        // reportError.
                        t_2 switchableDelegate = new t_2(19, settingsViewModel);
                        // A non-null tag is cast to SettingsActivity, so the tag must hold that
                        // activity whenever it is set.
                        SettingsActivity settingsActivity2 = (SettingsActivity) activityHolder;
                        String str = settingsActivity2.getRemoveAdsProductId();
                        if (str != null) {
                            // The shared purchase-state holder gets this activity, the product id
                            // and this callback, and its other two callbacks are cleared. This
                            // happens before any billing call below and replaces whatever an
                            // earlier request left there.
                            PurchaseStateHolder purchaseStateHolder = PurchaseStateProvider.Companion.getInstance(settingsActivity2).getPurchaseStateHelper();
                            purchaseStateHolder.activity = settingsActivity2;
                            purchaseStateHolder.productId = str;
                            purchaseStateHolder.settingsCallback = switchableDelegate;
                            purchaseStateHolder.fallbackCallback = null;
                            purchaseStateHolder.adsListener = null;
                            BillingManagerCompanion billingManagerCompanion = BillingManager.Companion;
                            BillingManager2 billingManager2 = billingManagerCompanion.getInstance().billingController;
                            // There is no billing controller yet. One is started with the holder,
                            // the holder's sku map and purchases are cleared, and the
                            // no_product_available string is reported as an error for this tap.
                            if (billingManager2 == null) {
                                billingManagerCompanion.getInstance().startBillingController(settingsActivity2, purchaseStateHolder, purchaseStateHolder.inProgress);
                                purchaseStateHolder.skuDetailsMap = null;
                                purchaseStateHolder.purchases = null;
                                String string = settingsActivity2.getString(R.string.no_product_available);
                                switchableDelegate.reportError(new Throwable(string));
                            } else {
                                // With a controller present, productDetailsMap is checked first,
                                // and skuDetailsMap is used only when that map is null. For
                                // example, an empty but non-null productDetailsMap gives "Product
                                // not available." even if skuDetailsMap holds the id.
                                Map map = purchaseStateHolder.productDetailsMap;
                                if (map != null) {
                                    if (map.containsKey(str)) {
                                        BillingManager2 billingManager22 = billingManagerCompanion.getInstance().billingController;
                                        Map map2 = purchaseStateHolder.productDetailsMap;
                                        ProductDetails info = (ProductDetails) map2.get(str);
                                        // hasDetails is true exactly when the map holds a non-null
                                        // value for the id. That same value is read again and
                                        // passed as the third argument.
                                        boolean hasDetails = info != null;
                                        Map map3 = purchaseStateHolder.productDetailsMap;
                                        Object obj = map3.get(str);
                                        billingManager22.launchBillingFlow(settingsActivity2, hasDetails, (ProductDetails) obj);
                                    } else {
                                        switchableDelegate.reportError(new Throwable("Product not available."));
                                    }
                                } else {
                                    Map map4 = purchaseStateHolder.skuDetailsMap;
                                    if (map4 != null) {
                                        if (map4.containsKey(str)) {
                                            BillingManager2 billingManager23 = billingManagerCompanion.getInstance().billingController;
                                            Map map5 = purchaseStateHolder.skuDetailsMap;
                                            Object obj2 = map5.get(str);
                                            // The older SkuDetails overload is used, with the
                                            // value cast from the sku map.
                                            billingManager23.launchBillingFlow(settingsActivity2, (SkuDetails) obj2);
                                        } else {
                                            switchableDelegate.reportError(new Throwable("Product not available."));
                                        }
                                    } else {
                                        // Neither map has been filled, so the message says
                                        // products are still being fetched.
                                        switchableDelegate.reportError(new Throwable("Fetching products..."));
                                    }
                                }
                            }
                        }
                    }
                }
                return;
            case 1:
                // Theme picker. The string array is copied into a CharSequence[] because
                // the dialog items take that type.
                FragmentActivity fragmentHostActivity = (SettingsActivity) fragment.requireActivity();
                String[] stringArray = fragmentHostActivity.getResources().getStringArray(R.array.app_theme_selection);
                ArrayList arrayList = new ArrayList(stringArray.length);
                int length = stringArray.length;
                while (i < length) {
                    String str2 = stringArray[i];
                    arrayList.add(str2);
                    i++;
                }
                Object[] array = arrayList.toArray(new CharSequence[0]);
                CharSequence[] items = (CharSequence[]) array;
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(fragmentHostActivity);
                alertDialogBuilder.setTitle(R.string.app_theme);
                // Mode 3 tells the shared listener to treat the picked index as a theme choice
                // from these items.
                DialogClickListener listener = new DialogClickListener(items, 3, fragmentHostActivity);
                alertDialogBuilder.setItems(items, listener);
                // Picking an item goes to the listener; the dialog has no buttons of its own.
                alertDialogBuilder.create().show();
                return;
            case 2:
                // Rate Us builds a RatingPrompt hosted by the activity, updates the launch
                // bookkeeping in the NcAppRating preferences, then shows the rating dialog.
                BaseActivity baseActivity = (SettingsActivity) fragment.requireActivity();
                Context context = baseActivity.context;
                Object taggedHolder = baseActivity;
                Object taggedHolder2 = taggedHolder;
                RatingPrompt ratingPrompt = new RatingPrompt();
                new Date();
                new Date();
                ratingPrompt.dialogRef = null;
                ratingPrompt.host = taggedHolder2;
                // Mode 0 opens the NcAppRating preferences file as private to the app.
                SharedPreferences sharedPreferences = context.getSharedPreferences("NcAppRating", 0);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                // The install date is stored once. When it is absent (read as 0), it is taken from
                // the package's firstInstallTime, and if the package lookup fails it falls back to
                // the current time.
                if (sharedPreferences.getLong("nc_install_date", 0L) == 0) {
                    Date date = new Date();
                    PackageManager packageManager = context.getPackageManager();
                    try {
                        long firstInstallTime = packageManager.getPackageInfo(context.getPackageName(), 0).firstInstallTime;
                        date = new Date(firstInstallTime);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    edit.putLong("nc_install_date", date.getTime());
                    date.toString();
                }
                // Each Rate Us tap counts as one launch, so a stored 4 becomes 5. commit writes
                // synchronously before the values are read back below.
                edit.putInt("nc_launch_times", sharedPreferences.getInt("nc_launch_times", 0) + 1);
                edit.commit();
                long installDate = sharedPreferences.getLong("nc_install_date", 0L);
                new Date(installDate);
                sharedPreferences.getInt("nc_launch_times", 0);
                sharedPreferences.getBoolean("nc_opt_out", false);
                long askLaterDate = sharedPreferences.getLong("nc_ask_later_date", 0L);
                new Date(askLaterDate);
                SharedPreferences sharedPreferences2 = context.getSharedPreferences("NcAppRating", 0);
                new Date(sharedPreferences2.getLong("nc_install_date", 0L)).toString();
                sharedPreferences2.getInt("nc_launch_times", 0);
                sharedPreferences2.getBoolean("nc_opt_out", false);
                Context context2 = baseActivity.context;
                AlertDialog.Builder alertDialogBuilder2 = new AlertDialog.Builder(context2);
                WeakReference weakReference = (WeakReference) ratingPrompt.dialogRef;
                // dialogRef was set to null above, so a freshly built prompt always builds and
                // shows its dialog here.
                if (weakReference == null || weakReference.get() == null) {
                    ratingPrompt.host.getClass();
                    // The layout is inflated with no parent because the dialog takes it through
                    // setView.
                    ratingPrompt.dialogView = LayoutInflater.from(context2).inflate(R.layout.dialog_rating, null);
                    ((TextView) ((View) ratingPrompt.dialogView).findViewById(R.id.txt_feeling)).setText(2131820956);
                    RatingBar ratingBar = (RatingBar) ((View) ratingPrompt.dialogView).findViewById(R.id.ratingBar);
                    View view = (View) ratingPrompt.dialogView;
                    alertDialogBuilder2.setView(view);
                    alertDialogBuilder2.setTitle(2131820962);
                    // The three buttons share RatingDialogClickListener and are told apart by its
                    // first argument. Cancel reuses mode 1, the neutral button's mode, so backing
                    // out acts like pressing neutral.
                    alertDialogBuilder2.setPositiveButton(2131820960, new RatingDialogClickListener(0, ratingPrompt, context2));
                    alertDialogBuilder2.setNeutralButton(2131820955, new RatingDialogClickListener(1, ratingPrompt, context2));
                    alertDialogBuilder2.setNegativeButton(2131820959, new RatingDialogClickListener(2, ratingPrompt, context2));
                    alertDialogBuilder2.setOnCancelListener(new RatingDialogClickListener(1, ratingPrompt, context2));
                    alertDialogBuilder2.setOnDismissListener(new TaggedDialogListener(1, ratingPrompt));
                    AlertDialog diag = alertDialogBuilder2.show();
                    // Only a weak reference to the shown dialog is kept, so the prompt does not
                    // keep it alive after it closes.
                    ratingPrompt.dialogRef = new WeakReference(diag);
                }
                AnalyticsLogger.logEvent(baseActivity, "Settings", "Pressed 'Rate Us'");
                return;
            case 3:
                SettingsActivity settingsActivity3 = (SettingsActivity) fragment.requireActivity();
                AnalyticsLogger.logEvent(settingsActivity3, "Settings", "Pressed 'Feedback'");
                // EmailSender gets the feedback subject and message, the app name followed by "
                // User", the support address, an empty string, the reply-message resource, and the
                // activity's settingsHelper and progress dialog.
                EmailSender.send(settingsActivity3.context, settingsActivity3.getString(R.string.msg_subject_feedback), settingsActivity3.getString(R.string.message_feedback_and_suggestion), settingsActivity3.getString(R.string.app_name) + " User", settingsActivity3.getString(R.string.email_support), "", R.string.feedback_reply_msg, settingsActivity3.settingsHelper, settingsActivity3.getProgressDialog());
                return;
            case 4:
                Context context3 = (SettingsActivity) fragment.requireActivity();
                AnalyticsLogger.logEvent(context3, "Settings", "Pressed 'Share'");
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                // The share text is the share format string filled with a second string resource.
                // createChooser shows the app chooser every time instead of a remembered default.
                intent.putExtra("android.intent.extra.TEXT", context3.getString(R.string.share, context3.getString(2131820592)));
                context3.startActivity(Intent.createChooser(intent, context3.getString(R.string.share_with)));
                return;
            case 5:
                SettingsActivity settingsActivity4 = (SettingsActivity) fragment.requireActivity();
                // App Version only records the analytics event.
                AnalyticsLogger.logEvent(settingsActivity4, "Settings", "Pressed 'App Version'");
                return;
            case 6:
                BaseActivity baseActivity2 = (SettingsActivity) fragment.requireActivity();
                AnalyticsLogger.logEvent(baseActivity2, "Settings", "Pressed 'Terms Of Use'");
                // Terms of use is opened with the activity's context field, while privacy below
                // passes the activity itself.
                AlmanacUtils.showTermsOfUse(baseActivity2.context);
                return;
            case 7:
                SettingsActivity settingsActivity5 = (SettingsActivity) fragment.requireActivity();
                AnalyticsLogger.logEvent(settingsActivity5, "Settings", "Pressed 'Privacy Policy'");
                AlmanacUtils.showPrivacyPolicy(settingsActivity5);
                return;
            case 8:
                Context context4 = (SettingsActivity) fragment.requireActivity();
                AnalyticsLogger.logEvent(context4, "Settings", "Pressed 'Contact Us'");
                // The subject starts as the bare app name. When the package lookup succeeds it
                // becomes, for example, "AppName v1.4 - Feedback"; when the lookup fails the bare
                // name is kept.
                String string5 = context4.getString(R.string.app_name);
                try {
                    string5 = string5 + " v"
                            + context4.getPackageManager().getPackageInfo(context4.getPackageName(), 0).versionName
                            + " - " + context4.getString(R.string.feedback);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                // A mailto URI with an empty address, used with ACTION_SENDTO, limits the choice
                // to email apps. The recipient is set through EXTRA_EMAIL as a one-element array.
                Uri fromParts = Uri.fromParts("mailto", "", null);
                Intent intent2 = new Intent("android.intent.action.SENDTO", fromParts);
                intent2.putExtra("android.intent.extra.SUBJECT", string5);
                intent2.putExtra("android.intent.extra.TEXT", "");
                intent2.putExtra("android.intent.extra.EMAIL", new String[]{context4.getString(R.string.email_support)});
                context4.startActivity(Intent.createChooser(intent2, "Email:"));
                return;
            case 9:
                SettingsActivity settingsActivity6 = (SettingsActivity) fragment.requireActivity();
                AnalyticsLogger.logEvent(settingsActivity6, "Settings", "Pressed 'Backup Bookmark'");
                // The suggested file name carries a timestamp in the default locale and time zone,
                // down to seconds. For example, 09:05:03 becomes "09_05_03", so two taps a second
                // apart get different names.
                settingsActivity6.secondLauncher.launch("almanac_bookmarks_backup_" + new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date()) + ".csv");
                return;
            case 10:
                SettingsActivity settingsActivity7 = (SettingsActivity) fragment.requireActivity();
                AnalyticsLogger.logEvent(settingsActivity7, "Settings", "Pressed 'Restore Bookmark'");
                Intent intent3 = new Intent("android.intent.action.OPEN_DOCUMENT");
                // Any MIME type is accepted, so the picker does not hide the .csv backup file.
                intent3.setType("*/*");
                settingsActivity7.thirdLauncher.launch(intent3);
                return;
            case 11:
                SettingsActivity settingsActivity8 = (SettingsActivity) fragment.requireActivity();
                AnalyticsLogger.logEvent(settingsActivity8, "Settings", "Pressed 'Backup Reminder'");
                // Reminder backup uses firstLauncher with the same name pattern, and reminder
                // restore below uses fourthLauncher. The launcher numbers do not follow case
                // order.
                settingsActivity8.firstLauncher.launch("almanac_reminders_backup_" + new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date()) + ".csv");
                return;
            case 12:
                SettingsActivity settingsActivity9 = (SettingsActivity) fragment.requireActivity();
                AnalyticsLogger.logEvent(settingsActivity9, "Settings", "Pressed 'Restore Reminder'");
                Intent intent4 = new Intent("android.intent.action.OPEN_DOCUMENT");
                intent4.setType("*/*");
                settingsActivity9.fourthLauncher.launch(intent4);
                return;
            case 13:
                SettingsActivity settingsActivity10 = (SettingsActivity) fragment.requireActivity();
                AnalyticsLogger.logEvent(settingsActivity10, "Settings", "Reminder Settings");
                // With permission, reminder settings open directly. Without it, a
                // ReminderPermissionCallback is registered first so that it is in place before
                // POST_NOTIFICATIONS is requested with PermissionChecker's request code.
                if (PermissionChecker.hasPermission(settingsActivity10)) {
                    settingsActivity10.startActivity(new Intent(settingsActivity10, (Class<?>) ReminderSettingsActivity.class));
                } else {
                    new ReminderPermissionCallback(settingsActivity10).register();
                    ActivityCompat.requestPermissions(settingsActivity10, new String[]{Manifest.permission.POST_NOTIFICATIONS}, PermissionChecker.requestCode);
                }
                return;
            case 14:
                SettingsActivity settingsActivity11 = (SettingsActivity) fragment.requireActivity();
                AnalyticsLogger.logEvent(settingsActivity11, "Settings", "Notification Settings");
                // The activity decides how the notification settings are opened.
                settingsActivity11.openNotificationSettings();
                return;
            default:
                // Any other index shows the language picker. Its codes come from two sources,
                // merged without duplicates in first-seen order: the language_selection names
                // mapped to codes, then the locales listed in locales_config.
                SettingsActivity settingsActivity12 = (SettingsActivity) fragment.requireActivity();
                LocaleHolder.Companion.getClass();
                String[] stringArray2 = settingsActivity12.getResources().getStringArray(R.array.language_selection);
                ArrayList arrayList2 = new ArrayList(stringArray2.length);
                for (String str4 : stringArray2) {
                    // Each name is compared, ignoring case, with the per-language string resources
                    // in turn. An empty name, or one matching none of them, becomes "en". For
                    // example, a name equal to R.string.ja's text gives "ja", and several unknown
                    // names all collapse into one "en" entry in the set.
                    String code = true ^ TextUtils.isEmpty(str4) ? StringsKt.equals(str4, settingsActivity12.getString(R.string.en), true) ? "en" : StringsKt.equals(str4, settingsActivity12.getString(R.string.da), true) ? "da" : StringsKt.equals(str4, settingsActivity12.getString(R.string.de), true) ? "de" : StringsKt.equals(str4, settingsActivity12.getString(R.string.es), true) ? "es" : StringsKt.equals(str4, settingsActivity12.getString(R.string.fr), true) ? "fr" : StringsKt.equals(str4, settingsActivity12.getString(R.string.hi), true) ? "hi" : StringsKt.equals(str4, settingsActivity12.getString(R.string.in), true) ? "in" : StringsKt.equals(str4, settingsActivity12.getString(R.string.it), true) ? "it" : StringsKt.equals(str4, settingsActivity12.getString(R.string.ja), true) ? "ja" : StringsKt.equals(str4, settingsActivity12.getString(R.string.ko), true) ? "ko" : StringsKt.equals(str4, settingsActivity12.getString(R.string.ms), true) ? "ms" : StringsKt.equals(str4, settingsActivity12.getString(R.string.nl), true) ? "nl" : StringsKt.equals(str4, settingsActivity12.getString(R.string.pt), true) ? "pt" : StringsKt.equals(str4, settingsActivity12.getString(R.string.ro), true) ? "ro" : StringsKt.equals(str4, settingsActivity12.getString(R.string.ru), true) ? "ru" : StringsKt.equals(str4, settingsActivity12.getString(R.string.th), true) ? "th" : StringsKt.equals(str4, settingsActivity12.getString(R.string.zh_cn), true) ? "zh_cn" : StringsKt.equals(str4, settingsActivity12.getString(R.string.zh_tw), true) ? "zh_tw" : "en" : "en";
                    arrayList2.add(code);
                }
                // LinkedHashSet drops repeated codes but keeps array order, so the array's
                // languages come first in the dialog.
                LinkedHashSet linkedHashSet = new LinkedHashSet(arrayList2);
                ArrayList arrayList3 = new ArrayList();
                XmlResourceParser xml = settingsActivity12.getResources().getXml(R.xml.locales_config);
                try {
                    // Only <locale> start tags are collected.
                    while (xml.getEventType() != XmlPullParser.END_DOCUMENT) {
                        if (xml.getEventType() == XmlPullParser.START_TAG && "locale".equals(xml.getName())) {
                            // The first attribute of each locale start tag is taken as its
                            // language tag, so that attribute must come first in the XML.
                            String attributeValue = xml.getAttributeValue(0);
                            arrayList3.add(attributeValue);
                        }
                        xml.next();
                    }
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    xml.close();
                }
                // The tags are joined with commas and parsed back through LocaleListCompat into
                // Locale objects. toLanguageTag then gives each one in canonical form, and null
                // entries are skipped.
                LocaleListCompat localeTagList = LocaleListCompat.forLanguageTags(String.join(",", arrayList3));
                ArrayList arrayList4 = new ArrayList();
                LocaleListCompat localeSource = localeTagList;
                int size = localeSource.size();
                for (int index = 0; index < size; index++) {
                    Locale locale = localeSource.get(index);
                    if (locale != null) {
                        String languageTag = locale.toLanguageTag();
                        arrayList4.add(languageTag);
                    }
                }
                Iterator it = arrayList4.iterator();
                while (it.hasNext()) {
                    String next = (String) it.next();
                    // For each tag, the code from AppHelpers.getLanguageCode is what joins the
                    // set, so a code already present from the array adds nothing new. The debug
                    // line records the raw tag, the resolved locale and that code.
                    Locale appLocale = AppHelpers.getLocale(next);
                    StringBuilder sb3 = new StringBuilder("Pre-Parse LanguageCode: ");
                    sb3.append(next);
                    sb3.append(" App Locale: ");
                    sb3.append(appLocale.toLanguageTag());
                    sb3.append("  LanguageCode: ");
                    String languageCode = AppHelpers.getLanguageCode(appLocale);
                    sb3.append(languageCode);
                    Logger2.logger.debug(sb3.toString());
                    linkedHashSet.add(languageCode);
                }
                // collectionSizeOrDefault sizes the new list from the set's size; the 10 applies
                // only to iterables that are not collections.
                ArrayList arrayList5 = new ArrayList(CollectionsKt.collectionSizeOrDefault(linkedHashSet, 10));
                Iterator it2 = linkedHashSet.iterator();
                while (it2.hasNext()) {
                    String str5 = (String) it2.next();
                    // Each code is paired with its display name. The pairs go to the listener and
                    // the names alone go to the dialog, in the same order, so clicked item i
                    // matches pair i.
                    arrayList5.add(new Pair(str5, AppHelpers.getLanguageDisplayName(settingsActivity12, str5)));
                }
                String string6 = settingsActivity12.getString(R.string.app_language);
                ArrayList arrayList6 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList5, 10));
                Iterator it3 = arrayList5.iterator();
                while (it3.hasNext()) {
                    arrayList6.add((String) ((Pair) it3.next()).getSecond());
                }
                // The language picker passes mode 2 with the pair list, where the theme picker
                // passes mode 3 with its item array.
                DialogClickListener listener2 = new DialogClickListener(arrayList5, 2, settingsActivity12);
                CharSequence[] charSequenceArr = new CharSequence[arrayList6.size()];
                // i is still 0 here because this branch has not used it before.
                while (i < arrayList6.size()) {
                    charSequenceArr[i] = (CharSequence) arrayList6.get(i);
                    i++;
                }
                AlertDialog.Builder alertDialogBuilder3 = new AlertDialog.Builder(settingsActivity12);
                alertDialogBuilder3.setTitle(string6);
                alertDialogBuilder3.setItems(charSequenceArr, listener2);
                alertDialogBuilder3.create().show();
                return;
        }
    }
}
