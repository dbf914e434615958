/*
 * Draws one settings item by calling AlmanacHelpers.renderItem with the stored item, the current
 * value of valueState and the cache supplier. When the changed bits test passes and composer.C()
 * is true, it calls composer.Q() instead of drawing.
 */
package app.ui.compose;

import B8.x_2;

import R.H0_2;
import R.n_2;

import app.almanac.util.AlmanacHelpers;

import cache.CacheSupplier;

import settings.SettingsEntry;
import settings.SettingsItem;

public final class ItemContentLambda extends O8.j_2 implements N8.f_2 {
    public final SettingsEntry settingsEntry;
    public final CacheSupplier cacheSupplier;
    public final H0_2 valueState;

    public ItemContentLambda(SettingsItem settingsItem, CacheSupplier cacheSupplier, H0_2 valueState) {
        super(3);
        // The item is stored under its SettingsEntry type and cast back to SettingsItem in invoke.
        this.settingsEntry = settingsItem;
        this.cacheSupplier = cacheSupplier;
        this.valueState = valueState;
    }

    @Override
    public final Object invoke(Object param1, Object param2, Object param3) {
        n_2 composer = (n_2) param2;
        int changed = ((Number) param3).intValue();
        // The same test as (changed & 0x51) == 0x10. For example, 0x10 can take the Q branch,
        // while 0x12 always draws.
        if ((changed & 0x51 ^ 0x10) == 0 && composer.C()) {
            composer.Q();
        } else {
            // The state is read on every call, and its value must be a K1.b_2 or the cast throws
            // ClassCastException.
            AlmanacHelpers.renderItem((SettingsItem) settingsEntry, (K1.b_2) valueState.getValue(), cacheSupplier, composer, 576);
        }
        return x_2.a;
    }
}
