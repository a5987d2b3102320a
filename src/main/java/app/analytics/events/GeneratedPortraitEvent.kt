/*
 * Builds the generated_portrait analytics event; enrich writes the view, filter name and type id
 * into the caller's map and returns that same map.
 */
package app.analytics.events;

import analytics.AnalyticsEvent;
import analytics.AnalyticsTracker;

open class GeneratedPortraitEvent(
    private val view: AnalyticsTracker.ShareKind, private val typeName: String, private val typeId: String
) : AnalyticsEvent("generated_portrait") {

    override fun enrich(params: MutableMap<String, String?>): MutableMap<String, String?> {
        val source = AnalyticsTracker.TrackerConfig.INSTANCE.source

        // Source is left out entirely when none is configured.
        source?.name?.let {
            params["source"] = it
        }
        params["view"] = view.name
        params["view"] = view.name
        params["filter"] = typeName
        params["typeid"] = typeId

        return params
    }
}
