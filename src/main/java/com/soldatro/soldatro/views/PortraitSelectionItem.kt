/*
 * Builds a vertical item in code: a square icon above a white label, both centred. Callers fill it
 * with setText and setIcon. setChecked swaps the background, and setLocked fades the whole item
 * and adds a lock drawable after the label.
 */
package com.soldatro.soldatro.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.soldatro.soldatro.R

/** One style in the style list: its icon and name, marked when chosen, dimmed when locked. */
class PortraitSelectionItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val iconView = ImageView(context)
    private val textView = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        // The icon gets a fixed square from style_icon_size, whatever the drawable's own size.
        val size = resources.getDimensionPixelSize(R.dimen.style_icon_size)
        addView(iconView, LayoutParams(size, size))
        addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        textView.setTextColor(context.getColor(R.color.white))
    }

    fun setText(text: String) {
        textView.text = text
    }

    fun setIcon(icon: Drawable?) {
        iconView.setImageDrawable(icon)
    }

    fun setChecked(checked: Boolean) {
        // Resource 0 removes the background.
        setBackgroundResource(if (checked) R.drawable.style_checked else 0)
    }

    fun setLocked(locked: Boolean) {
        // Alpha covers the item and its children, so the icon and the text are both at half
        // opacity when locked.
        alpha = if (locked) 0.5f else 1f
        // Passing 0 for the end drawable removes the lock.
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, if (locked) R.drawable.style_lock else 0, 0)
    }
}
