/*
 * Builds a fresh default AdRequest on each invoke; BANNER_INSTANCE is the shared instance that
 * BannerAdManager's banner request holder is built from.
 */
package ads;

import com.google.android.gms.ads.AdRequest;

import functions.NoArgFunction;

import runtime.LambdaBase;
import runtime.Preconditions;

public final class BannerAdRequestFactory extends LambdaBase implements NoArgFunction {

    public static final BannerAdRequestFactory BANNER_INSTANCE = new BannerAdRequestFactory(0);

    @Override
    public final Object invoke() {
        final AdRequest build = new AdRequest.Builder().build();
        Preconditions.checkExpressionNotNull("Builder().build()", build);
        return build;
    }

    public BannerAdRequestFactory(int arity) {
        super(arity);
    }
}
