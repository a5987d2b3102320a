/*
 * Wraps one string so that equality, hashing and toString all come from it; two instances holding
 * equal strings are equal.
 */
package prirotor;

import java.util.Objects;

public final class StringValue implements TrackingValue {
   private final String value;

   public StringValue(String value) {
      super();
      this.value = value;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof StringValue)) {
         return false;
      } else {
         return Objects.equals(this.getValue(), ((StringValue)other).getValue());
      }
   }

   @Override
   public String getValue() {
      return this.value;
   }

   /**
    * Unlike equals, which goes through Objects.equals, this dereferences value directly, so
    * hashing needs a non-null string.
    */
   @Override
   public int hashCode() {
      return this.value.hashCode();
   }

   @Override
   public String toString() {
      return this.getValue();
   }
}
