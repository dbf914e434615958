/*
 * Handles one entry of a list of settings items, addressed by index. It builds dirty flags from
 * the scope and index arguments, then looks up the SettingsItem at that index. It provides
 * settingsEntry.get() through DefaultProviders.defaultProvider and renders an ItemLambda built
 * from the item, the cache supplier, the item flags and valueState.
 */
package app.ui.compose;

import B8.x_2;

import R.H0_2;
import R.c0_2;
import R.n_2;
import R.o_2;

import cache.CacheSupplier;

import items.ItemLambda;

import settings.ItemActions;
import settings.SettingsEntry;
import settings.SettingsItem;

import java.util.List;

public final class ListItemsLambda extends O8.j_2 implements N8.g_2 {
    public final List items;
    public final SettingsEntry settingsEntry;
    public final CacheSupplier cacheSupplier;
    public final H0_2 valueState;

    public ListItemsLambda(List items, ItemActions itemActions, CacheSupplier cacheSupplier, H0_2 valueState) {
        super(4);
        this.items = items;
        this.settingsEntry = itemActions;
        this.cacheSupplier = cacheSupplier;
        this.valueState = valueState;
    }

    @Override
    public final Object l(Object param1, Object param2, Object param3, Object param4) {
        E.b_2 scope = (E.b_2) param1;
        int index = ((Number) param2).intValue();
        n_2 composer = (n_2) param3;
        int changed = ((Number) param4).intValue();
        // Build the dirty flags for the scope and index parameters
        int dirty;
        if ((changed & 0xe) == 0) {
            // The scope bits are derived only when the caller left bits 0xe empty. Otherwise they
            // are kept. The result is 4 when g returns true and 2 when it returns false.
            dirty = (composer.g(scope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int unchangedFlag = 16;
        if ((changed & 0x70) == 0) {
            // The index bits follow the same pattern in 0x70: 32 when e returns true and 16 when
            // it returns false.
            dirty |= composer.e(index) ? 32 : 16;
        }
        // Because 146 is 0x92, this branch needs bit 0x80 from the caller. For example, changed
        // 0x80 with both checks false gives dirty 0x92, which matches.
        if ((dirty & 0x2db) == 146 && composer.C()) {
            composer.Q();
        } else {
            // Indexing is not bounds-checked here, so an index outside items throws
            // IndexOutOfBoundsException.
            SettingsItem item = (SettingsItem) items.get(index);
            // The item flags keep only the scope bits and add 32 or 16 for the item itself, in
            // place of the index bits.
            int itemDirty = dirty & 0xe | (composer.g(item) ? 32 : unchangedFlag);
            if ((itemDirty & 0x2d1 ^ 0x90) == 0 && composer.C()) {
                composer.Q();
            } else {
                o_2.b(new c0_2[]{DefaultProviders.defaultProvider.a(settingsEntry.get())}, Z.g_2.b(composer, -819893870, new ItemLambda(item, cacheSupplier, itemDirty, valueState)), composer, 56);
            }
        }
        return x_2.a;
    }
}
