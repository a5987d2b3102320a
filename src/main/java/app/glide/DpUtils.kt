/*
 * Converts dp to pixels using the system display density, rounded: 10 dp at density 2.75 gives 28.
 */
package app.glide

import android.content.res.Resources
import kotlin.math.roundToInt

object DpUtils {
    /** Density-independent pixels to pixels on this display. */
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()
}
