package com.sec.android.app;

import android.os.SystemProperties;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Stand-in for the phone maker's framework class of the same name, which no registry serves.
 * The device's customer (CSC) features are read once from the Java properties file that the
 * system property "stub.cscfeature.file" names (key=value a line); a key that is not there gives
 * the caller's default, else "", false or 0.
 */
public class CscFeature {
    private static CscFeature sInstance;

    private final Properties mFeatures = new Properties();

    protected CscFeature(String fileProperty) {
        String path = SystemProperties.get(fileProperty, "");
        if (!path.isEmpty()) {
            try (InputStream in = new FileInputStream(path)) {
                mFeatures.load(in);
            } catch (IOException e) {
                android.util.Log.e("CscFeature", "cannot read " + path + ": " + e);
            }
        }
    }

    public static synchronized CscFeature getInstance() {
        if (sInstance == null) {
            sInstance = new CscFeature("stub.cscfeature.file");
        }
        return sInstance;
    }

    public String getString(String tag) {
        return getString(tag, "");
    }

    public String getString(String tag, String defaultValue) {
        return mFeatures.getProperty(tag, defaultValue).trim();
    }

    public boolean getEnableStatus(String tag) {
        return getEnableStatus(tag, false);
    }

    public boolean getEnableStatus(String tag, boolean defaultValue) {
        String value = mFeatures.getProperty(tag);
        return value == null ? defaultValue : Boolean.parseBoolean(value.trim());
    }

    public int getInteger(String tag) {
        return getInteger(tag, 0);
    }

    public int getInteger(String tag, int defaultValue) {
        String value = mFeatures.getProperty(tag);
        try {
            return value == null ? defaultValue : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
