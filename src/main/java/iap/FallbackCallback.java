package iap;

/** The error sink of purchase-state reports when neither an ads screen nor the settings screen listens. */
public interface FallbackCallback {
    void onError(Throwable error);
}
