/*
 * Builds the list of style filters from remote config, where three comma-separated lists give each
 * style's key, display name and icon source code. Each list is gathered from a base key plus
 * numbered continuation keys. The icons for all keys are prefetched, and each key is then paired
 * by position with its name and its source code.
 */
package app.collage

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class StyleListLoader(
    private val iconRepository: IconRepository,
    private val remoteConfig: FirebaseRemoteConfig
) {
    private val separator = ","

    suspend fun buildIconItems():
        List<Filter> {
        val filterSize = 3
        val proStyles =
            listOf("2")

        val styleKeys = collectStyleNames("A_ORDER_STYLES")
        val styleNames = collectStyleNames("A_NAME_STYLES")
        val iconSources = collectStyleNames("A_CODEUI_STYLES")

        // Returns an empty list unless the three lengths add up to three per key. With 4 keys, 4
        // names and 4 sources, 12 equals 4 * 3 and building goes on.
        if (styleKeys.size + styleNames.size + iconSources.size !=
            styleKeys.size * filterSize
        ) return emptyList()

        // This awaits the whole prefetch, so the getCachedIcon calls below read a filled map.
        iconRepository.prefetchIcons(styleKeys)

        // An unset value splits into one empty entry, which matches no key because
        // splitConfigValues drops empty pieces.
        val lockedStyles =
            remoteConfig.getString("A_LOCKED_STYLES")
                .split(separator)

        return styleKeys.mapIndexed { index, styleKey ->
            Filter(
                styleId = styleKey,
                name = styleNames[index],
                icon =
                iconRepository.getCachedIcon(
                    styleKey
                ),
                isForceUpsellForLocked = lockedStyles.contains(styleKey),
                isPro = proStyles.contains(styleKey),
                isCirclePreviewAllowed =
                isSupportedSource(iconSources[index]),
                collageType =
                parseIconSource(iconSources[index]),
                // "4" is the video style; "4g" is a local collage without video
                isVideoSupported =
                isLocalSource(iconSources[index])
            )
        }
    }

    private fun isLocalSource(source: String) = source == "4"

    private fun isSupportedSource(source: String) =
        source == "2" ||
                source == "4" ||
                source == "4g" ||
                source == "1"

    /**
     * Reads the base key, then key_2 up to key_5, and stops at the first empty one. A_ORDER_STYLES
     * = "0,1" and A_ORDER_STYLES_2 = "5" give [0, 1, 5]. After a gap, the higher numbered keys are
     * never read.
     */
    private fun collectStyleNames(configKey: String):
        MutableList<String> {
        val maxConfigIndex = 6
        val result = mutableListOf<String>()

        result += splitConfigValues(configKey)

        for (index in 2 until
                maxConfigIndex) {
            val values =
                splitConfigValues(
                    "${configKey}_$index"
                )

            if (values.isEmpty()) break
            result += values
        }

        return result
    }

    /**
     * Empty pieces from doubled or trailing separators are dropped.
     */
    private fun splitConfigValues(configKey: String): List<String> =
        remoteConfig.getString(configKey)
            .split(separator)
            .filterNot { it.isEmpty() }

    /**
     * Code 2 falls into NONE here, even though isSupportedSource accepts it.
     */
    private fun parseIconSource(source: String): CollageType =
        when (source) {
            StyleIconSources.LOCAL,
            StyleIconSources.LOCAL_W -> CollageType.LOCAL

            StyleIconSources.API -> CollageType.API

            else -> CollageType.NONE
        }
}

/**
 * Icon source codes as they appear in the A_CODEUI_STYLES list.
 */
private object StyleIconSources {
    const val API = "1"
    const val LOCAL = "4"
    const val LOCAL_W = "4g"
}
