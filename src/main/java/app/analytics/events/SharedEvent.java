/*
 * Reports a share action: enrich turns the filter's style id into a display name, then writes
 * filter, view, style ids, destination and the current image source into the given map. A null
 * filter is tolerated throughout, giving an empty filter and type id and the Pro pack label, and
 * styleId2 is left out for style ids "6" and "5".
 */
package app.analytics.events;

import analytics.AnalyticsEvent;
import analytics.AnalyticsTracker;
import androidx.annotation.NonNull;
import app.collage.Filter;

import java.util.Map;
import java.util.Objects;

public final class SharedEvent extends AnalyticsEvent {

    private final AnalyticsTracker.ShareKind view;
    private final Filter filter;
    private final String styleId;
    private final String shareDestination;

    public SharedEvent(AnalyticsTracker.ShareKind view, Filter filter, String styleId, String shareDestination) {
        super("shared");
        this.view = view;
        this.filter = filter;
        this.styleId = styleId;
        this.shareDestination = shareDestination;
    }

    @Override
    @NonNull
    @SuppressWarnings("NullableProblems")
    protected Map<String, String> enrich(@NonNull Map<String, String> params) {

        // Known style ids have fixed names, any other falls back to the filter's own name
        String filterName;
        // A null filter or style id switches on the empty string, which lands in default; for
        // example, style id "9" sends the filter's own name.
        switch (filter != null && filter.getStyleId() != null ? filter.getStyleId() : "") {
            case "0" -> filterName = "Portrait";
            case "1" -> filterName = "PortraitPlus";
            case "2" -> filterName = "PortraitPlusPlus";
            case "6" -> filterName = "Cartoon";
            case "5" -> filterName = "Cartoon+";
            default -> filterName = filter != null ? filter.getName() : null;
        }

        // A filter with a null name still sends filter, as an empty string rather than null.
        params.put("filter", filterName != null ? filterName : "");
        params.put("view", this.view.name());
        params.put("styleID", this.styleId);
        params.put("typeid", filter != null && filter.getStyleId() != null ? filter.getStyleId() : "");

        //styleId2: "Basic/Pro, view name, styleId"
        String packName = (filter == null || filter.isPro()) ? "Pro" : "Basic";
        if (!Objects.equals(filter != null ? filter.getStyleId() : null, "6") && !Objects.equals(filter != null ? filter.getStyleId() : null, "5")) {
            params.put("styleId2", packName + "," + this.view.name() + "," + styleId);
        }

        params.put("destination", shareDestination);

        AnalyticsTracker.ImageSource source = AnalyticsTracker.TrackerConfig.INSTANCE.getSource();

        if (source != null) {
            params.put("source", source.name());
        }

        return params;
    }
}
