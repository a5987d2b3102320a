/*
 * Wraps a suspending action in a bounded loop that retries only after an IOException. The pending
 * flag stays set while the loop runs, and networkReady records whether the last try reached the
 * network. Progress goes out through onFailure as state changes in a fixed order.
 */
package app.data

import java.io.IOException

/**
 * Runs a load against the portrait API, trying it again after a network failure, and reports how
 * it goes.
 */
class ImageLoader {

    enum class LoadState { LOADING, LAZY_ERROR, ERROR, SHOW_SUBSCRIPTION }

    private var pending = false
    private var networkReady = true

    /** A load's action is held, under way or waiting to be tried again. */
    fun isCacheReady() = pending

    /** The last try reached the API. */
    fun isNetworkReady() = networkReady

    /**
     * Subscribers get three tries, others two. A failed try that leaves another is reported as
     * LAZY_ERROR, then LOADING as the next begins; a free user hears SHOW_SUBSCRIPTION after the
     * first. When the tries run out: ERROR.
     */
    suspend fun loadWithRetry(isPurchased: Boolean, action: suspend () -> Unit, onFailure: (LoadState) -> Unit) {
        // For example, a subscriber whose first two tries fail and third succeeds hears LAZY_ERROR
        // and LOADING twice, and nothing after that.
        val tries = if (isPurchased) 3 else 2
        pending = true
        try {
            for (attempt in 1..tries) {
                // Any exception other than IOException propagates at once and leaves networkReady
                // unchanged.
                try {
                    action()
                    networkReady = true
                    return
                } catch (e: IOException) {
                    networkReady = false
                    // The last failed try reports only ERROR, without LAZY_ERROR or LOADING before
                    // it.
                    if (attempt == tries) {
                        onFailure(LoadState.ERROR)
                        return
                    }
                    onFailure(LoadState.LAZY_ERROR)
                    // For a free user the first failure reports LAZY_ERROR, SHOW_SUBSCRIPTION and
                    // LOADING, and the second failure reports ERROR.
                    if (!isPurchased && attempt == 1) onFailure(LoadState.SHOW_SUBSCRIPTION)
                    onFailure(LoadState.LOADING)
                }
            }
        } finally {
            // The flag is cleared on every exit, including the early returns and a propagating
            // exception.
            pending = false
        }
    }
}
