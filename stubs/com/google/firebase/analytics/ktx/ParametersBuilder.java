/* Stand-in for Firebase Analytics' ParametersBuilder (see FirebaseAnalytics): a Bundle of params. */
package com.google.firebase.analytics.ktx;

import android.os.Bundle;

public final class ParametersBuilder {
    private final Bundle bundle = new Bundle();

    public Bundle getBundle() {
        return bundle;
    }

    /**
     * Strings only; Firebase's builder also takes Long, Double and Bundle.
     */
    public void param(String key, String value) {
        bundle.putString(key, value);
    }
}
