/*
 * Builds card elevation state inside a composition. cardElevation fills defaulted arguments from
 * bit flags, then keeps one CardElevation remembered per call site. It rebuilds that object only
 * when the enabled flag or the Dp value changes. The two start/end group pairs must stay balanced.
 */
package app.calendar.base;

import animation.ShapeSpec;
import animation.Shapes;

import graphics.Color;

import runtime.ColorHelpers;
import runtime.ColorState;
import runtime.Composer;
import runtime.Empty;

import unit.Dp;

public abstract class CardDefaults {
    public static final ShapeSpec defaultElevation = new ShapeSpec(15, Shapes.ROUNDED, 2);

    public static final CardElevation cardElevation(boolean z, float f, Composer composer, int i, int i2) {
        composer.startReplaceableGroup(1635163520);
        // Bit 0 of i2 defaults z to true and bit 1 defaults f to NaN, so i2 = 3 gives (true, NaN).
        if ((i2 & 1) != 0) {
            z = true;
        }
        if ((i2 & 2) != 0) {
            f = Float.NaN;
        }
        ColorState rememberColorState = ColorHelpers.rememberColorState(new Color(Color.Unspecified), composer);
        Boolean valueOf = Boolean.valueOf(z);
        Dp dp = new Dp(f);
        composer.startReplaceableGroup(511388516);
        boolean changed = composer.changed(valueOf) | composer.changed(dp);
        Object rememberedValue = composer.rememberedValue();
        // A new CardElevation is built when z or dp changed, or when nothing is remembered yet
        // (Empty.EMPTY).
        if (changed || rememberedValue == Empty.EMPTY) {
            rememberedValue = new CardElevation(z, f, rememberColorState);
            composer.updateRememberedValue(rememberedValue);
        }
        composer.endReplaceableGroup(false);
        CardElevation cardElevation = (CardElevation) rememberedValue;
        composer.endReplaceableGroup(false);
        return cardElevation;
    }
}
