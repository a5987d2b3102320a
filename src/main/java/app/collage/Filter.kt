package app.collage

import android.graphics.drawable.Drawable

/**
 * One style from remote config (StyleListLoader): a plain style, a local collage, an API collage
 * or a video style.
 */
class Filter(
    val styleId: String,
    val name: String,
    val icon: Drawable?,
    val isPro: Boolean,
    val collageType: CollageType,
    val isVideoSupported: Boolean,
    /** The portrait (circle) toggle may be used with this style. */
    val isCirclePreviewAllowed: Boolean,
    /** A locked style: picking it without a subscription opens the subscription screen. */
    val isForceUpsellForLocked: Boolean
)

/** Where a style's collage is made: on the device from four results, by the API, or nowhere. */
enum class CollageType { LOCAL, API, NONE }
