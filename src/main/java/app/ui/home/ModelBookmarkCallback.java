/*
 * A one-argument Kotlin function that ignores its argument and sets the view model's loading flag:
 * index 0 turns loading on, any other index turns it off.
 */
package app.ui.home;

import com.velrobex.chineselunarcalendar.ui.home.HomeViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ModelBookmarkCallback extends Lambda implements Function1 {
    public final int index;
    public final HomeViewModel model;

    public ModelBookmarkCallback(HomeViewModel homeViewModel, int n) {
        // Arity 1 passed to Lambda matches the Function1 interface.
        super(1);
        this.index = n;
        this.model = homeViewModel;
    }

    @Override
    public final Object invoke(Object object) {
        // Case 0 has no body and reaches set(true) after the switch; cases 1, 2 and default all
        // clear the flag.
        switch (this.index) {
            default: {
                this.model.loading.set(false);
                return Unit.INSTANCE;
            }
            case 2: {
                this.model.loading.set(false);
                return Unit.INSTANCE;
            }
            case 1: {
                this.model.loading.set(false);
                return Unit.INSTANCE;
            }
            case 0: 
        }
        this.model.loading.set(true);
        return Unit.INSTANCE;
    }
}
