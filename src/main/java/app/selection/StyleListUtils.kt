package app.selection

import app.collage.Filter

/**
 * Builds the style rows a user may see and marks one as chosen. Every row starts unchecked, and a
 * row is locked when its style is pro and the user is not subscribed; for an unsubscribed user, a
 * pro style without forced upsell is hidden.
 */
object StyleListUtils {
    /**
     * Subscribers see every style; others see the free ones and, locked, the pro ones that lead
     * to the subscription.
     */
    fun filterVisible(filters: List<Filter>, isSubscribed: Boolean): List<AnalysisResult> =
        filters.filter { isSubscribed || !it.isPro || it.isForceUpsellForLocked }
            .map { AnalysisResult(it.styleId, it.name, it.icon, !isSubscribed && it.isPro, false) }

    /** The list with current checked and no other, or null when current is not in it. */
    fun applySelection(list: List<AnalysisResult>, current: AnalysisResult): List<AnalysisResult>? =
        if (list.none { it.styleId == current.styleId }) null
        else list.map { it.copy(checked = it.styleId == current.styleId) }
}
