/*
 * Holds a level and an enabled flag and, when j is called, writes both into a freshly built y6_2.
 * That value is then handed to T5_2.F on the J of the builder passed in. Every write through a J
 * is preceded by a d() call on the same builder, in both the inner builder and the outer one. The
 * two constructors differ only in where the level comes from: a plain int, or the level field of a
 * LevelPreference.
 */
package app.billing2;

import prefs.LevelPreference;

import com.google.android.gms.internal.ads.CC;
import com.google.android.gms.internal.ads.S5_2;
import com.google.android.gms.internal.ads.T5_2;
import com.google.android.gms.internal.ads.lf;
import com.google.android.gms.internal.ads.w5_2;
import com.google.android.gms.internal.ads.y6_2;

public final class SettingsApplier implements w5_2 {
    
    public final boolean enabled;
    
    public final int level;
    
    public SettingsApplier(int level, boolean enabled) {
        this.enabled = enabled;
        this.level = level;
    }
    
    @Override
    public void j(S5_2 builder) {
        // static read kept ahead of building the config
        int unused = lf.I0;
        CC configBuilder = y6_2.v();
        y6_2 config = ((y6_2)configBuilder.J);
        final boolean enabled = this.enabled;
        // The flag is written only when it differs from what y() reports on the fresh config. The
        // level is written unconditionally below.
        if (config.y() != enabled) {
            configBuilder.d();
            y6_2.w((y6_2)configBuilder.J, enabled);
        }
        configBuilder.d();
        y6_2.x((y6_2)configBuilder.J, level);
        // The inner build must finish before the outer builder is touched, because the built value
        // is the argument to T5_2.F.
        y6_2 darkStatusBarConfig = (y6_2)configBuilder.b();
        builder.d();
        T5_2.F((T5_2)builder.J, darkStatusBarConfig);
    }
    
    /**
     * The level is copied once, here. Later changes to the preference object do not reach an
     * existing SettingsApplier.
     */
    public SettingsApplier(boolean enabled, LevelPreference preference) {
        this.enabled = enabled;
        this.level = preference.level;
    }
}
