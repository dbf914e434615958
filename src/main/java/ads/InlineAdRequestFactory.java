/*
 * Builds a fresh default AdRequest on each invoke, the same way as the banner factory;
 * INLINE_INSTANCE backs BannerAdManager's inline request holder.
 */
package ads;

import com.google.android.gms.ads.AdRequest;

import functions.NoArgFunction;

import runtime.LambdaBase;
import runtime.Preconditions;

public final class InlineAdRequestFactory extends LambdaBase implements NoArgFunction {

    public static final InlineAdRequestFactory INLINE_INSTANCE = new InlineAdRequestFactory(0);

    @Override
    public final Object invoke() {
        final AdRequest build = new AdRequest.Builder().build();
        Preconditions.checkExpressionNotNull("Builder().build()", build);
        return build;
    }

    public InlineAdRequestFactory(int arity) {
        super(arity);
    }
}
