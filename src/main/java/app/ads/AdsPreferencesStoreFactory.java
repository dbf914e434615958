/*
 * Supplies the migration list for the ads DataStore: a single SharedPreferencesMigration from the
 * SharedPreferences file named after the app's package.
 */
package app.ads;

import android.content.Context;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AdsPreferencesStoreFactory extends Lambda implements Function1 {
    public static final AdsPreferencesStoreFactory INSTANCE = new AdsPreferencesStoreFactory(1);

    public AdsPreferencesStoreFactory(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        Context context = (Context) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        String packageName = context.getPackageName();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(packageName, "context.packageName");
        // Only these five keys are moved over; four of them match names the reader classes use, so
        // renaming a key on one side alone leaves the other side using the old name.
        return kotlin.collections.CollectionsKt.listOf(androidx.datastore.preferences.SharedPreferencesMigrationKt.SharedPreferencesMigration(context, packageName, kotlin.collections.SetsKt.setOf(new String[]{"show_ads", "lastLoadAdsTime", "lastAdsShownTime", "adsProbability", "minTimeBetweenAds"})));
    }
}
