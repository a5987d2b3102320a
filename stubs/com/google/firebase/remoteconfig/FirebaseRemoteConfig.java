/*
 * Stand-in for Firebase Remote Config, which no registry here serves: one process-wide store. The
 * app sets in-app defaults; fetch() takes the values the stand-in's server holds (none, unless a
 * test puts some there with setServerValues) and activate() makes them active, and active values
 * win over defaults, as in Firebase. Missing keys read as "", 0 and 0.0, as Firebase reads them.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();
    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> server = new HashMap<>();
    private Map<String, String> fetched;
    private Map<String, String> active = new HashMap<>();

    /**
     * Works with no FirebaseApp; Firebase's getInstance throws IllegalStateException when the
     * default app was never initialized.
     */
    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }

    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> values) {
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return Tasks.forResult(null);
    }

    /** Test hook: the values the stand-in's server gives from now on, in place of the last ones. */
    public synchronized void setServerValues(Map<String, Object> values) {
        server.clear();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            server.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
    }

    /**
     * Completes at once with no network and no minimum fetch interval, so repeated fetches are
     * never throttled as in Firebase.
     */
    public synchronized Task<Void> fetch() {
        fetched = new HashMap<>(server);
        return Tasks.forResult(null);
    }

    // True when fetched values were activated and changed what is active.
    public synchronized Task<Boolean> activate() {
        if (fetched == null) return Tasks.forResult(false);
        boolean changed = !fetched.equals(active);
        active = fetched;
        fetched = null;
        return Tasks.forResult(changed);
    }

    public synchronized String getString(String key) {
        String value = active.containsKey(key) ? active.get(key) : defaults.get(key);
        return value != null ? value : "";
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public double getDouble(String key) {
        try {
            return Double.parseDouble(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }
}
