package callbacks;

/** Marker of the bookmark screen (BookmarkActivity), the view model's listener. */
public interface BookmarkListener {
}
