package listeners;

import app.ads.AdsRepository;

/** Carries the ads settings repository to the ads module. */
public final class CheckedChangeListener {
    public final AdsRepository adsRepository;

    public CheckedChangeListener(AdsRepository adsRepository) {
        this.adsRepository = adsRepository;
    }
}
