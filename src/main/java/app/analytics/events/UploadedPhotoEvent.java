/*
 * Reports a photo upload; its only param is the tracker's current image source, which enrich adds
 * by enum name and skips when none is set, leaving the map unchanged.
 */
package app.analytics.events;

import analytics.AnalyticsEvent;
import analytics.AnalyticsTracker;
import androidx.annotation.NonNull;

import java.util.Map;

public final class UploadedPhotoEvent extends AnalyticsEvent {

    public UploadedPhotoEvent() {
        super("uploaded_photo");
    }

    @Override
    @NonNull
    @SuppressWarnings("NullableProblems")
    protected Map<String, String> enrich(@NonNull Map<String, String> params) {
        AnalyticsTracker.ImageSource source = AnalyticsTracker.TrackerConfig.INSTANCE.getSource();

        if (source != null) {
            params.put("source", source.name());
        }

        return params;
    }
}
