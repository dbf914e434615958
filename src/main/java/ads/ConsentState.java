package ads;

import com.google.android.ump.ConsentInformation;

import java.util.concurrent.atomic.AtomicBoolean;

/** The ads consent state: fetched once, then whether consent was checked and obtained. */
public final class ConsentState {
    public final AtomicBoolean initialised = new AtomicBoolean(false);
    public ConsentInformation consentInformation;
    public boolean consentChecked;
    public boolean consentObtained;
}
