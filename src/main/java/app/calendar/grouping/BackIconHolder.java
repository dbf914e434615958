/*
 * Holds one shared Z.b_2 built with a fixed key, false and TopBarComposables.BACK_BUTTON.
 */
package app.calendar.grouping;

public abstract class BackIconHolder {
    public static final Z.b_2 backIconComposable = new Z.b_2(1059194360, false, TopBarComposables.BACK_BUTTON);
}
