/*
 * Holds only a static Companion instance, which the reader lambdas touch before reading.
 */
package app.ads;

public abstract class AdsPreferenceKeys {
    public static final Companion Companion = new Companion();
}
