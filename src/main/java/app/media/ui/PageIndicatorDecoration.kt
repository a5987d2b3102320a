/*
 * Draws a row of page-indicator dots over the bottom of a RecyclerView on every draw pass. It
 * marks the first visible item as the selected page. For more than visibleDotCount items, only a
 * window of dots is shown. That window is centred on the selected dot and clamped at the list
 * ends, and dots near its edges shrink toward zero. Each pass rebuilds scaleByPosition and
 * scrollOffset, and the helpers below read that per-pass state rather than keeping anything
 * between frames.
 */
package app.media.ui

import android.animation.ArgbEvaluator
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.SparseArray
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.glide.DpUtils
import kotlin.math.abs

class PageIndicatorDecoration : RecyclerView.ItemDecoration() {

    companion object {
        private val density = Resources.getSystem().displayMetrics.density
    }

    private val bottomOffset = DpUtils.dpToPx(32)

    private var minDotSize = DpUtils.dpToPx(6)
    private var maxDotSize = DpUtils.dpToPx(10)

    /**
     * Centre-to-centre distance between dots: the small dot size plus an 8dp gap.
     */
    private var dotSpacing = minDotSize + DpUtils.dpToPx(8)
    private var visibleDotCount = 5
    private var minDotCount = 2

    private var scrollOffset = 0f
    private var trackWidth = 0f
    private var startX = 0f
    private var itemCount = 0
    /**
     * When true, updateScrollOffset leaves scrollOffset unchanged, and the first and last dots use
     * the wider edge transition.
     */
    private var clampEdges = false

    /**
     * Per-position scale from 0 to 1; a missing key reads as 0 through getScale.
     */
    private val scaleByPosition = SparseArray<Float>()

    private val paint = Paint().apply {
        isAntiAlias = true
    }

    private val colorEvaluator = ArgbEvaluator()
    private val activeColor = Color.parseColor("#8AB4F8")
    private val inactiveColor = Color.parseColor("#8AB4F8")

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        // Needs an attached adapter, because the !! throws otherwise.
        itemCount = parent.adapter!!.itemCount
        // trackWidth is the width of a full window; stripWidth covers min(itemCount,
        // visibleDotCount) dots, so both are equal once the list is longer than the window.
        trackWidth = ((visibleDotCount - 1) * dotSpacing).toFloat() + maxDotSize
        val stripWidth =
            ((if (itemCount > visibleDotCount) visibleDotCount - 1 else itemCount - 1) * dotSpacing).toFloat() + maxDotSize
        if (itemCount < minDotCount) {
            return
        }
        // The cast throws for any layout manager that is not a LinearLayoutManager.
        val layoutManager = parent.layoutManager as LinearLayoutManager
        val selectedPosition = layoutManager.findFirstVisibleItemPosition()

        // No position (no visible item) draws nothing.
        if (selectedPosition != RecyclerView.NO_POSITION) {
            val stripStartX = (parent.width - stripWidth) / 2f
            updateScrollOffset(0f, selectedPosition)
            scaleByPosition.clear()
            // Offset 0 gives the selected dot scale 1. The neighbour gets 1 - |1| = 0, which
            // putScale removes, so every other dot draws at minDotSize.
            updateScaleForOffset(selectedPosition, 0f)
            if (selectedPosition < itemCount - 1) {
                updateScaleForOffset(selectedPosition + 1, 1f)
            } else if (itemCount > 1) {
                updateScaleForOffset(0, 1f)
            }

            val sizeChange = maxDotSize - minDotSize
            val scaledSpacing = dotSpacing + sizeChange / 2
            val scaledSpacingTimes07 = scaledSpacing * 0.7f
            val dotRadius = maxDotSize / 2f
            // Integer division by dotSpacing turns the window's left edge into the first dot
            // index, and dots that still fall left of the edge are skipped below.
            val firstVisibleIndex = (scrollOffset - startX).toInt() / dotSpacing
            var lastVisibleIndex =
                firstVisibleIndex + (scrollOffset + trackWidth - getItemX(firstVisibleIndex)).toInt() / dotSpacing
            // A short list starting at 0 would otherwise index past the last item.
            if (firstVisibleIndex == 0 && lastVisibleIndex + 1 > itemCount) {
                lastVisibleIndex = itemCount - 1
            }
            for (index in firstVisibleIndex..lastVisibleIndex) {
                val dotCenterX = getItemX(index)
                if (dotCenterX < scrollOffset || dotCenterX >= scrollOffset + trackWidth) {
                    continue
                }
                val scaleFactor = getScale(index)
                // Linear size from scale: scale 1 gives maxDotSize, and scale 0 gives minDotSize.
                var dotSize = minDotSize + (maxDotSize - minDotSize) * scaleFactor
                if (itemCount > visibleDotCount) {
                    // Shrink dots that sit near either edge of the visible strip
                    val transitionWidth =
                        if (clampEdges || (index != 0 && index != itemCount - 1)) scaledSpacingTimes07 else dotRadius
                    // Within transitionWidth of the left edge, the size falls linearly to 0 at the
                    // edge. For example, halfway in gives half size, and the smaller of that and
                    // the normal size wins.
                    if (dotCenterX - scrollOffset < transitionWidth) {
                        val alphaFactor = (dotCenterX - scrollOffset) * dotSize / transitionWidth
                        if (alphaFactor < dotSize) {
                            dotSize = alphaFactor
                        }
                    } else if (dotCenterX - scrollOffset > stripWidth - transitionWidth) {
                        val alphaFactor = (-dotCenterX + scrollOffset + stripWidth) * dotSize / transitionWidth
                        if (alphaFactor < dotSize) {
                            dotSize = alphaFactor
                        }
                    }
                }
                paint.color = evaluateColor(scaleFactor)
                // Shifting by stripStartX - scrollOffset centres the visible window horizontally
                // in the parent, and the row sits at half of bottomOffset above the bottom.
                c.drawCircle(
                    dotCenterX + stripStartX - scrollOffset,
                    parent.height - bottomOffset / 2f,
                    dotSize / 2f,
                    paint
                )
            }
        }
    }

    /**
     * Centres the window on the selected dot, with currentOffset as a fraction of one spacing. The
     * centre is clamped between dot visibleDotCount/2 and dot itemCount-1-visibleDotCount/2. With
     * 8 items and selection 6, the centre is 6 spacings, which is clamped to 5, so dots 3 to 7
     * show.
     */
    private fun updateScrollOffset(currentOffset: Float, selectedPosition: Int) {
        if (itemCount > visibleDotCount) {
            if (clampEdges) {
                return
            }
            val parentStartX = getItemX(selectedPosition) + dotSpacing * currentOffset
            scrollOffset = parentStartX - trackWidth / 2
            val startClamp = visibleDotCount / 2
            val endClamp = getItemCount() - 1 - startClamp
            val clampStartX = getItemX(startClamp)
            val clampEndX = getItemX(endClamp)
            if (scrollOffset + trackWidth / 2 < clampStartX) {
                scrollOffset = clampStartX - trackWidth / 2
            } else if (scrollOffset + trackWidth / 2 > clampEndX) {
                scrollOffset = clampEndX - trackWidth / 2
            }
        } else {
            scrollOffset = 0f
        }
    }

    private fun evaluateColor(progress: Float): Int {
        // ArgbEvaluator gives activeColor at progress 0 and inactiveColor at progress 1.
        return colorEvaluator.evaluate(progress, activeColor, inactiveColor) as Int
    }

    private fun getItemCount(): Int {
        return itemCount
    }

    private fun getItemX(index: Int): Float {
        return startX + index * dotSpacing
    }

    private fun getScale(index: Int): Float {
        return scaleByPosition.get(index) ?: 0f
    }

    private fun updateScaleForOffset(position: Int, offset: Float) {
        // Without items, no scale is stored.
        if (getItemCount() == 0) return
        putScale(position, 1f - abs(offset))
    }

    private fun putScale(position: Int, offset: Float) {
        // A zero scale is stored as no entry at all, which keeps the map limited to dots that
        // differ from the default.
        if (offset == 0f) {
            scaleByPosition.remove(position)
        } else {
            scaleByPosition.put(position, offset)
        }
    }
}
