/*
 * Wraps one j1_2 instance and forwards every public call to one of its methods, passing the
 * arguments through unchanged and returning that method's result. Callers can then use readable
 * method names. An instance comes either from the constructor, given an existing object, or from
 * create, which calls j1_2's static g and then y.
 */
package analytics2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.j1_2;

import java.util.List;
import java.util.Map;

import events.BaseEventListener;

public class AppMeasurementWrapper {
    /**
     * Set once in the constructor and shared by every forwarding method.
     */
    private final j1_2 measurement;

    public AppMeasurementWrapper(j1_2 measurement) {
        this.measurement = measurement;
    }

    /**
     * All five arguments go straight to j1_2.g. The wrapper returned is whatever y gives back on
     * that result; no new wrapper is built here.
     */
    public static AppMeasurementWrapper create(Context context, String source, String key, String id, Bundle bundle) {
        return j1_2.g(context, source, key, id, bundle).y();
    }

    public void setSessionId(String sessionId) {
        this.measurement.A(sessionId);
    }

    public void logEvent(String origin, String name, Bundle params) {
        this.measurement.t(origin, name, params);
    }

    public void setUserId(String userId) {
        this.measurement.D(userId);
    }

    public long getTimestamp() {
        return this.measurement.b();
    }

    public String getAppInstanceId() {
        return this.measurement.G();
    }

    public String getGmpAppId() {
        return this.measurement.H();
    }

    public List getUserProperties(String key, String filter) {
        return this.measurement.h(key, filter);
    }

    public String getCurrentScreenName() {
        return this.measurement.I();
    }

    public String getCurrentScreenClass() {
        return this.measurement.J();
    }

    public String getSessionId() {
        return this.measurement.K();
    }

    public int getMaxUserProperties(String name) {
        return this.measurement.a(name);
    }

    public Map getUserPropertyMap(String key, String filter, boolean includeInternal) {
        return this.measurement.i(key, filter, includeInternal);
    }

    public void setConditionalProperty(String name, String key, Bundle params) {
        this.measurement.B(name, key, params);
    }

    /**
     * Uses the same c call as getDefaultEventParameters, with false as the flag, and discards the
     * Bundle that c returns.
     */
    public void setDefaultEventParameters(Bundle bundle) {
        this.measurement.c(bundle, false);
    }

    /**
     * Same c call with the flag set to true; the Bundle that c returns is passed back to the
     * caller.
     */
    public Bundle getDefaultEventParameters(Bundle bundle) {
        return this.measurement.c(bundle, true);
    }

    public void registerListener(EventListener eventListener) {
        this.measurement.w(eventListener);
    }

    public void clearConditionalProperty(Bundle bundle) {
        this.measurement.l(bundle);
    }

    public void setConsent(Bundle bundle) {
    }

    public void setCurrentScreen(Activity activity, String screenName, String screenClass) {
        this.measurement.k(activity, screenName, screenClass);
    }

    /**
     * Adds nothing to BaseEventListener, but registerListener accepts only this type.
     */
    public interface EventListener extends BaseEventListener {
    }

    /**
     * The fourth argument to v is always true here; callers cannot change it.
     */
    public void setUserProperty(String origin, String name, Object value) {
        this.measurement.v(origin, name, value, true);
    }
}
