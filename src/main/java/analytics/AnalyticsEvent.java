package analytics;

import java.util.HashMap;
import java.util.Map;

public abstract class AnalyticsEvent {
   private final String name;
   private final Map<String, String> params;

   public AnalyticsEvent(String name) {
      super();
      this.name = name;
      this.params = new HashMap<>();
   }

   protected final void putParam(String key, String value) {
      this.params.put(key, value);
   }

   // Hook for subclasses: adds the event's own params to the map it is given and returns it.
   protected Map<String, String> enrich(Map<String, String> params) {
      return params;
   }

   /**
    * Each call starts a new map from the params putParam stored, then lets enrich add the rest.
    */
   public final Map toParams() {
      Map<String, String> params = new HashMap<>(this.params);
      return this.enrich(params);
   }

   public final String getName() {
      return this.name;
   }
}
