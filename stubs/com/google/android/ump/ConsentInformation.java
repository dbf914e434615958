package com.google.android.ump;

/** Stand-in for the User Messaging Platform's consent information: no consent form, nothing required. */
public interface ConsentInformation {
    boolean canRequestAds();
}
