package com.google.android.ump;

import android.content.Context;

/** Stand-in for the User Messaging Platform: one consent information per process that allows ads. */
public final class UserMessagingPlatform {
    private static ConsentInformation info;

    private UserMessagingPlatform() {}

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (info == null) info = () -> true;
        return info;
    }
}
