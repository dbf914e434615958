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
        // The single argument must be a Context; any other type fails this cast with
        // ClassCastException.
        Context context = (Context) obj;
        O8.i_2.e("context", context);
        String packageName = context.getPackageName();
        O8.i_2.d("context.packageName", packageName);
        // These five key names must be spelled exactly as the readers and writers spell them.
        return F2.f_2.C(J1.l_2.a(context, packageName, P4.a_2.O(new String[]{"show_ads", "lastLoadAdsTime", "lastAdsShownTime", "adsProbability", "minTimeBetweenAds"})));
    }
}
