package analytics;

import java.util.HashMap;
import java.util.Map;

public abstract class AnalyticsEvent {
   private final String name;
   private final Map params;

   public AnalyticsEvent(String name) {
      super();
      this.name = name;
      this.params = new HashMap();
   }

   protected final void putParam(String key, String value) {
      this.params.put(key, value);
   }

   // Hook for subclasses; the base implementation returns the map unchanged.
   protected Map setParams(Map params) {
      return params;
   }

   /**
    * Each call builds a new map and ignores the value setParams returns, so an override must fill
    * the map it is given.
    */
   public final Map toParams() {
      Map params = new HashMap();
      this.setParams(params);
      return params;
   }

   public final String getName() {
      return this.name;
   }
}
