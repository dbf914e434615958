package app.ads;

/** The ads settings the app reads (show ads or not, timing); implemented by AdsSettingsRepository. */
public interface AdsRepository {}
