package bookmarkui;

/**
 * The bookmark list as a closable section (t_2 kind 4 disposes it through closeListener); the
 * bookmark adapter is one. Closing it needs no action here.
 */
public interface BookmarkSection {
    CloseListener getCloseListener();

    /** Told when the section is closed. */
    interface CloseListener {
        void onClosed();
    }
}
