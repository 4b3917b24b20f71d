package com.samsung.android.feature;

import com.sec.android.app.CscFeature;

/**
 * Stand-in for the phone maker's framework class of the same name, which no registry serves.
 * The device's product features are read like CscFeature's, from the properties file that the
 * system property "stub.floatingfeature.file" names.
 */
public class FloatingFeature extends CscFeature {
    private static FloatingFeature sInstance;

    private FloatingFeature() {
        super("stub.floatingfeature.file");
    }

    public static synchronized FloatingFeature getInstance() {
        if (sInstance == null) {
            sInstance = new FloatingFeature();
        }
        return sInstance;
    }
}
