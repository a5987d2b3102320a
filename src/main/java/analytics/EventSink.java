/*
 * Destination contract for screen views and AnalyticsEvent objects, implemented by
 * AnalyticsTracker and FirebaseEventSink.
 */
package analytics;

public interface EventSink {
   void trackScreen(String name);

   void track(AnalyticsEvent event);
}
