/*
 * Supplies a factory, a store or creation extras from the host activity whenever asked, reading
 * the activity afresh on each call. For types 0 through 19 the remainder modulo 3 picks the value:
 * 0 gives the view model factory, 1 the view model store and 2 the creation extras. Any other
 * value, whether 20 and above or negative, falls to the default and gives the creation extras.
 * Nothing is cached, so the result reflects the activity's state at the moment of the call.
 */
package app.ui.callbacks;

import host.HostActivity;

import producers.Producer;

import runtime.LambdaBase;

public final class ValueSupplier extends LambdaBase implements Producer {

    /**
     * Only the remainder matters within 0 to 19, so types 3, 6, 9, 12, 15 and 18 behave exactly
     * like 0.
     */
    public final int type;

    public final HostActivity activity;

    public ValueSupplier(HostActivity hostActivity, int i) {
        super(0);
        this.type = i;
        this.activity = hostActivity;
    }

    @Override // producers.Producer
    public final Object produce() {
        // Example: type 7 gives 7 mod 3 = 1, so it returns the view model store. Type 25 is
        // unlisted and returns the creation extras.
        switch (this.type) {
            case 0:
                HostActivity hostActivity = this.activity;
                return hostActivity.getViewModelFactory();
            case 1:
                HostActivity hostActivity2 = this.activity;
                return hostActivity2.getViewModelStore();
            case 2:
                HostActivity hostActivity3 = this.activity;
                return hostActivity3.getCreationExtras();
            case 3:
                HostActivity hostActivity4 = this.activity;
                return hostActivity4.getViewModelFactory();
            case 4:
                HostActivity hostActivity5 = this.activity;
                return hostActivity5.getViewModelStore();
            case 5:
                HostActivity hostActivity6 = this.activity;
                return hostActivity6.getCreationExtras();
            case 6:
                HostActivity hostActivity7 = this.activity;
                return hostActivity7.getViewModelFactory();
            case 7:
                HostActivity hostActivity8 = this.activity;
                return hostActivity8.getViewModelStore();
            case 8:
                HostActivity hostActivity9 = this.activity;
                return hostActivity9.getCreationExtras();
            case 9:
                HostActivity hostActivity10 = this.activity;
                return hostActivity10.getViewModelFactory();
            case 10:
                HostActivity hostActivity11 = this.activity;
                return hostActivity11.getViewModelStore();
            case 11:
                HostActivity hostActivity12 = this.activity;
                return hostActivity12.getCreationExtras();
            case 12:
                HostActivity hostActivity13 = this.activity;
                return hostActivity13.getViewModelFactory();
            case 13:
                HostActivity hostActivity14 = this.activity;
                return hostActivity14.getViewModelStore();
            case 14:
                HostActivity hostActivity15 = this.activity;
                return hostActivity15.getCreationExtras();
            case 15:
                HostActivity hostActivity16 = this.activity;
                return hostActivity16.getViewModelFactory();
            case 16:
                HostActivity hostActivity17 = this.activity;
                return hostActivity17.getViewModelStore();
            case 17:
                HostActivity hostActivity18 = this.activity;
                return hostActivity18.getCreationExtras();
            case 18:
                HostActivity hostActivity19 = this.activity;
                return hostActivity19.getViewModelFactory();
            case 19:
                HostActivity hostActivity20 = this.activity;
                return hostActivity20.getViewModelStore();
            default:
                HostActivity hostActivity21 = this.activity;
                return hostActivity21.getCreationExtras();
        }
    }
}
