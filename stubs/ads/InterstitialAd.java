/*
 * Stand-in for an interstitial ad network, which is not rebuilt here: a plain dialog that says
 * an ad stands there, with a button to close it. It counts how often it was shown.
 */
package ads;

import android.app.Activity;
import android.app.AlertDialog;

public final class InterstitialAd {
    private static int shown;

    private InterstitialAd() {
    }

    public static void show(Activity activity) {
        shown++;
        new AlertDialog.Builder(activity)
                .setTitle("Advertisement")
                .setMessage("An ad would show here.")
                .setPositiveButton("Close", null)
                .show();
    }

    public static int getShownCount() {
        return shown;
    }
}
