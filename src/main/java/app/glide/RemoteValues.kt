/*
 * Reads typed values from Firebase Remote Config on every access, so an activated fetch is seen at
 * the next read and nothing has to be rebuilt.
 */
package app.glide

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** Remote-config values that several parts read, each read afresh. */
class RemoteValues(private val remoteConfig: FirebaseRemoteConfig) {

    /** The portrait API's base URL. */
    fun apiUrl(): String = remoteConfig.getString("A_API_URL")

    /** Where the API serves the files it made. */
    fun imagesUrl(): String = remoteConfig.getString("A_IMAGES_URL")

    /** How many results a photo must give to count as processed. */
    val requiredCount: Int
        get() = remoteConfig.getLong("A_REQUIRED_COUNT").toInt()

    val versionLabel: String
        get() = remoteConfig.getString("A_VERSION_LABEL")

    /**
     * Only exactly 1 enables the flag; 0 or any other number disables it.
     */
    val rateUsEnabled: Boolean
        get() = remoteConfig.getLong("ANDROID_RATEUS_ENABLED") == 1L

    /**
     * Uses the same rule: only 1 enables it.
     */
    val portraitEnabled: Boolean
        get() = remoteConfig.getLong("A_PORTRAIT_ENABLED") == 1L
}
