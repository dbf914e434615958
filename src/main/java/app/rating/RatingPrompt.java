package app.rating;

/** The "rate this app" prompt of the settings screen: its dialog (weakly held), host and content view. */
public final class RatingPrompt {
    /** A WeakReference to the shown dialog, or null. */
    public Object dialogRef;
    public Object host;
    /** The inflated dialog_rating view. */
    public Object dialogView;
}
