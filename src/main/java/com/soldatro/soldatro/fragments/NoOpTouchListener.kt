/*
 * Consumes every touch by returning true, so the view's own touch handling never runs.
 */
package com.soldatro.soldatro.fragments

import android.view.MotionEvent
import android.view.View

internal object NoOpTouchListener : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent?) = true
}
