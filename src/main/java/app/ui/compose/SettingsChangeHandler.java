/*
 * Turns a value change into a job handed to z_2.t together with the stored y_2 scope. Kind 0
 * expects a Boolean and builds a SetEnabledJob, and every other kind expects a Set and builds a
 * SetValuesJob. Both jobs get the same cache supplier and settings item.
 */
package app.ui.compose;

import B8.x_2;

import cache.CacheSupplier;

import e9.y_2;
import e9.z_2;

import settings.SettingsItem;

import java.util.Set;

public final class SettingsChangeHandler extends O8.j_2 implements N8.c_2 {
    public final int kind;
    public final y_2 scope;
    public final CacheSupplier cacheSupplier;
    public final SettingsItem settingsItem;

    public SettingsChangeHandler(y_2 scope, CacheSupplier cacheSupplier, SettingsItem settingsItem, int kind) {
        super(1);
        this.kind = kind;
        this.scope = scope;
        this.cacheSupplier = cacheSupplier;
        this.settingsItem = settingsItem;
    }

    @Override
    public final Object invoke(Object param1) {
        switch (this.kind) {
            case 0: {
                // Unboxing makes a null argument throw NullPointerException, and a non-Boolean
                // argument throws ClassCastException.
                boolean enabled = (Boolean) param1;
                SetEnabledJob job = new SetEnabledJob(cacheSupplier, settingsItem, enabled, null);
                // The job is passed with null, 0 and 3 as the remaining arguments. The handler
                // returns right after this call.
                z_2.t(scope, null, 0, job, 3);
                return x_2.a;
            }
            default: {
                // The set is passed to the job as received, without copying.
                Set newValues = (Set) param1;
                SetValuesJob job = new SetValuesJob(cacheSupplier, settingsItem, newValues, null);
                z_2.t(scope, null, 0, job, 3);
                return x_2.a;
            }
        }
    }
}
