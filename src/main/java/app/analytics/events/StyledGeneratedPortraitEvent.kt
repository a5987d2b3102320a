package app.analytics.events;

import analytics.AnalyticsTracker;

class StyledGeneratedPortraitEvent(
    private val selectedStyleId: String,
    private val pro: Boolean,
    private val imageStyleId: String,

    private val view: AnalyticsTracker.ShareKind,
    typeName: String, typeId: String
) : GeneratedPortraitEvent(view, typeName, typeId) {

    /**
     * Adds styleId2 to the parent's params, as "Basic,<view>,<imageStyleId>" or "Pro,…"; it is
     * skipped when the selected style id is "6" or "5".
     */
    override fun enrich(params: MutableMap<String, String?>): MutableMap<String, String?> {
        super.enrich(params)
        //styleId2: "Basic/Pro, view name, styleId"
        val packName = if (!pro) "Basic" else "Pro"
        if (selectedStyleId != "6" && selectedStyleId != "5") {
            params["styleId2"] = "$packName,${view.name},${imageStyleId}"
        }

        return params
    }
}
