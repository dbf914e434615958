/*
 * Supplies border colours and elevation, each resolved through a Composer.
 */
package app.calendar.base;

import runtime.Composer;

public interface BorderProvider {

    public abstract ColorSet getColors(Composer composer);

    public abstract long getElevation(Composer composer);
}
