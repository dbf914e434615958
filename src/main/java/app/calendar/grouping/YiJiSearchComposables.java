/*
 * Class initialization builds nine shared Z.b_2 values. Each one is made from a fixed int key,
 * false and one singleton lambda from TopBarComposables or SearchBarComposables. Together with
 * BackIconHolder, each of those ten singletons is wrapped exactly once. Every key here differs
 * from the others and from the key in BackIconHolder.
 */
package app.calendar.grouping;

public abstract class YiJiSearchComposables {
    public static final Z.b_2 backButtonAlt;
    public static final Z.b_2 titleIcon;
    public static final Z.b_2 titleIconAlt;
    public static final Z.b_2 actionIcon;
    public static final Z.b_2 actionIconAlt;
    public static final Z.b_2 closeIcon;
    public static final Z.b_2 searchBarContent;
    public static final Z.b_2 textButtonContent;
    public static final Z.b_2 searchIcon;

    static {
        // Keys and lambdas are fixed at class load; the wrapped lambdas are the same instances the
        // constants in TopBarComposables and SearchBarComposables hold.
        backButtonAlt = new Z.b_2(1995401954, false, TopBarComposables.BACK_BUTTON_ALT);
        titleIcon = new Z.b_2(2145429259, false, TopBarComposables.TITLE_ICON);
        titleIconAlt = new Z.b_2(-1478326742, false, TopBarComposables.TITLE_ICON_ALT);
        actionIcon = new Z.b_2(-607234247, false, TopBarComposables.ACTION_ICON);
        actionIconAlt = new Z.b_2(1948495745, false, TopBarComposables.ACTION_ICON_ALT);
        closeIcon = new Z.b_2(-153957758, false, TopBarComposables.CLOSE_ICON);
        searchBarContent = new Z.b_2(-255253433, false, SearchBarComposables.SEARCH_BAR_CONTENT);
        textButtonContent = new Z.b_2(702746884, false, SearchBarComposables.TEXT_BUTTON_CONTENT);
        searchIcon = new Z.b_2(-527455166, false, TopBarComposables.SEARCH_ICON);
    }
}
