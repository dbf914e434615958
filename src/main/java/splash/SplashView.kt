package splash

/** The splash screen as its view model sees it (the navigator set in the view model's tag). */
interface SplashView
