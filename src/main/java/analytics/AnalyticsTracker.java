/*
 * Gives the app one shared tracker, INSTANCE, that forwards every screen view and event to a
 * single FirebaseEventSink held in a static field. The typed helpers wrap their arguments in an
 * event object and pass it through track, which hands it to that sink unchanged. TrackerConfig
 * keeps a process-wide source and count as plain statics that callers set and read, and no tracker
 * method here reads them.
 */
package analytics;

import com.soldatro.soldatro.App;

import app.collage.Filter;

import app.analytics.events.PhotoCountEvent;
import app.analytics.events.ServerErrorEvent;
import app.analytics.events.SharedEvent;
import app.analytics.events.UploadedPhotoEvent;

import java.util.List;

import kotlin.text.StringsKt;

public final class AnalyticsTracker implements EventSink {
   public static final AnalyticsTracker INSTANCE = new AnalyticsTracker();
   /**
    * Built during class initialization, right after INSTANCE, from App.Companion.getContext(), so
    * that context must be obtainable the first time any code touches AnalyticsTracker.
    */
   private static final EventSink sink = new FirebaseEventSink(App.Companion.getContext());

   private AnalyticsTracker() {
   }

   @Override
   public void trackScreen(String name) {
      sink.trackScreen(name);
   }

   @Override
   public void track(AnalyticsEvent event) {
      sink.track(event);
   }

   public final void trackDuration(long count) {
      this.track(new PhotoCountEvent(count));
   }

   public final void trackError(String errorMessage, long errorCode) {
      this.track(new ServerErrorEvent(errorMessage, errorCode));
   }

   // Sends one share event for each comma-separated style id.
   public final void trackShare(AnalyticsTracker.ShareKind type, String shareDestination, Filter filter, String styleId) {
      // Split with no limit and no trimming: "12,34" yields two SharedEvents with ids "12" and
      // "34", while "12, 34" keeps the leading space in " 34".
      List<String> styleIds = StringsKt.split(styleId, new String[]{","}, false, 0);
      for (String singleStyleId : styleIds) {
         this.track(new SharedEvent(type, filter, singleStyleId, shareDestination));
      }

   }

   public final void trackAppOpen() {
      this.track(new UploadedPhotoEvent());
   }

   public static enum ShareKind {
      COLLAGE,
      PORTRAIT;
   }

   public static final class TrackerConfig {
      public static final AnalyticsTracker.TrackerConfig INSTANCE = new AnalyticsTracker.TrackerConfig();
      private static AnalyticsTracker.ImageSource source;
      private static int count;

      private TrackerConfig() {
      }

      public final AnalyticsTracker.ImageSource getSource() {
         return source;
      }

      public final int getCount() {
         return count;
      }

      public final void setSource(AnalyticsTracker.ImageSource source) {
         TrackerConfig.source = source;
      }

      public final void setCount(int count) {
         TrackerConfig.count = count;
      }
   }

   public static enum ImageSource {
      CAMERA,
      GALLERY;
   }
}
