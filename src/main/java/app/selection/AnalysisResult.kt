/*
 * An immutable style row. As a data class, its copy and equality cover all five fields, so
 * changing only checked makes a different item.
 */
package app.selection

import android.graphics.drawable.Drawable

/** A style as the style list shows it. */
data class AnalysisResult(
    val styleId: String,
    private val text: String,
    private val icon: Drawable?,
    private val locked: Boolean,
    private val checked: Boolean
) {
    /** The style can be used as it is: it is not locked. */
    val isReady: Boolean
        get() = !locked

    fun getText() = text

    fun getIcon() = icon

    fun getLocked() = locked

    fun getChecked() = checked
}
