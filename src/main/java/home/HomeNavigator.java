package home;

/** Navigator of the home screen, implemented by HomeActivity (the view model's tag). */
public interface HomeNavigator {
    void onRefresh();
}
