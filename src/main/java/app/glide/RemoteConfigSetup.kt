/*
 * Holds the default value of every remote-config key and hands them to Firebase Remote Config,
 * which returns them until a fetched config is activated. Numbers are given as Long or Double
 * literals so that the typed getters read them as numbers. setUp returns the task so that callers
 * can attach a listener for a failure to store the defaults.
 */
package app.glide

import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * The in-app remote-config defaults: every key the app reads, with the value it uses until a
 * fetch brings another.
 */
object RemoteConfigSetup {

    /**
     * The three style lists go together position by position, so adding a style means adding an
     * entry to each list at the same index.
     */
    private val defaults: Map<String, Any> = mapOf(
        // styles: ids, names and icon sources, three values per style (StyleListLoader)
        "A_ORDER_STYLES" to "0,1,2,5,6,10",
        "A_NAME_STYLES" to "Portrait,PortraitPlus,PortraitPlusPlus,Cartoon+,Cartoon,Animated",
        "A_CODEUI_STYLES" to "2,1,4g,2,2,4",
        "A_LOCKED_STYLES" to "2",
        "A_ICONS_PATH" to "",
        "A_NEW_ICONS" to "1",
        "A_BEST_FIRST" to 0L,
        "A_BEST_RESULT" to "1",
        "A_WHOLE_PHOTO" to 0L,
        "A_FIRST_PRO_PROCESSING" to 0L,
        "A_FIRST_PHOTO_PRO_PROCESSING" to 0L,
        "A_NO_TRANSLATION" to 0L,
        // the portrait API (the stand-in server in stubs/portraitapi listens there)
        "A_API_URL" to "http://127.0.0.1:8089/",
        "A_IMAGES_URL" to "http://127.0.0.1:8089/port",
        "A_REQUIRED_COUNT" to 3L,
        "A_VERSION_LABEL" to "v5",
        "ANDROID_RATEUS_ENABLED" to 1L,
        "A_PORTRAIT_ENABLED" to 1L,
        // pricing and the subscription screens
        "A_PRICING_VERSION" to 1L,
        "ANDROID_SUBSCRIPTION_IMAGE_AB_TEST" to "A",
        "A_SUBS_PROCESSING" to "A",
        "A_SUBS_AFTER_PHOTO" to "never",
        // ads and rating
        "ANDROID_FREE_PORTRAIT_LIMIT" to 9L,
        "ANDROID_AD_START_AFTER_N_PORTRAITS" to 6L,
        "ANDROID_AD_SHOW_AFTER_EACH_N_PORTRAITS" to 12L,
        "ANDROID_NATIVE_RATEUS_AFTER_STARS" to 4.0,
        "ANDROID_ASK_RATEUS_AFTER" to 1L
    )

    /**
     * JvmStatic lets Java code call RemoteConfigSetup.setUp directly, without going through the
     * INSTANCE field.
     */
    @JvmStatic
    fun setUp(remoteConfig: FirebaseRemoteConfig): Task<Void> = remoteConfig.setDefaultsAsync(defaults)
}
