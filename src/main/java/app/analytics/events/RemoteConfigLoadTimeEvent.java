/*
 * Reports how long a remote config load took and which attempt it was, both written as decimal
 * strings into the params map that enrich returns.
 */
package app.analytics.events;

import analytics.AnalyticsEvent;

import java.util.Map;

public final class RemoteConfigLoadTimeEvent extends AnalyticsEvent {

    private final long loadTime;
    private final int attempt;

    /**
     * Both values are stored unchecked.
     */
    public RemoteConfigLoadTimeEvent(long loadTime, int attempt) {
        super("remote_config_load_time");
        this.loadTime = loadTime;
        this.attempt = attempt;
    }

    @Override
    @SuppressWarnings("NullableProblems")
    protected Map<String, String> enrich(Map<String, String> params) {
        params.put("time", String.valueOf(loadTime));
        params.put("attempt", String.valueOf(attempt));
        return params;
    }
}
