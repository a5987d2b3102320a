/*
 * Reports a no_error analytics event carrying the photo count as decimal text under photoN.
 */
package app.analytics.events;

import analytics.AnalyticsEvent;

internal class PhotoCountEvent(
    private val photoCount: Long
) : AnalyticsEvent("no_error") {

    override fun enrich(params: MutableMap<String, String?>) = params.apply{
        put("photoN", photoCount.toString())
    }
}
