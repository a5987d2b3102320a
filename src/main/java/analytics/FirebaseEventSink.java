/*
 * Turns screen names and AnalyticsEvent objects into FirebaseAnalytics.logEvent calls, building
 * each parameter bundle with ParametersBuilder. The FirebaseAnalytics instance is fetched once, in
 * the constructor, from the given context.
 */
package analytics;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.ktx.ParametersBuilder;

import java.util.Map;
import java.util.Set;

public final class FirebaseEventSink implements EventSink {
   private final Context context;
   private final FirebaseAnalytics firebase;

   public FirebaseEventSink(Context context) {
      super();
      this.context = context;
      this.firebase = FirebaseAnalytics.getInstance(this.context);
   }

   @Override
   public void trackScreen(String name) {
      ParametersBuilder builder = new ParametersBuilder();
      builder.param("screen_name", name);
      // A screen view is logged as an ordinary event named screen_view, with the name under the
      // screen_name key.
      this.firebase.logEvent("screen_view", builder.getBundle());
   }

   @Override
   public void track(AnalyticsEvent event) {
      String eventName = event.getName();
      ParametersBuilder builder = new ParametersBuilder();
      // toParams is raw-typed, hence the casts; each call returns a fresh map that already holds
      // whatever the subclass enrich hook added.
      for (Map.Entry entry : (Set<Map.Entry>) event.toParams().entrySet()) {
         builder.param((String) entry.getKey(), (String) entry.getValue());
      }

      this.firebase.logEvent(eventName, builder.getBundle());
   }
}
