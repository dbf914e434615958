package splash

/** SplashActivity's companion; it holds nothing. */
class SplashCompanion
