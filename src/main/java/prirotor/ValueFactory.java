/*
 * Static entry point that wraps the given string in a new StringValue on each call.
 */
package prirotor;

public abstract class ValueFactory {
   public static final StringValue of(String name) {
      return new StringValue(name);
   }
}
