package app.iap;

/** The cached in-app purchase result; implemented by IapCachedResultRepository. */
public interface IapRepository {}
