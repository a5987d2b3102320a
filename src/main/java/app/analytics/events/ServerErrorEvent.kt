/*
 * Reports a server error with message and photo count, plus the tracker's image source when set.
 */
package app.analytics.events;

import analytics.AnalyticsEvent;
import analytics.AnalyticsTracker;

class ServerErrorEvent(
    errorMessage: String, private val photoCount: Long
) : AnalyticsEvent("server_error") {

    private val message = errorMessage

    override fun enrich(params: MutableMap<String, String?>): MutableMap<String, String?>  = params.apply {
        put("message", message)
        put("photoN", photoCount.toString())

        val source = AnalyticsTracker.TrackerConfig.INSTANCE.source
        // Nothing is written when the source or its name is null.
        source?.name?.let {
            put("source", it)
        }
    }
}
