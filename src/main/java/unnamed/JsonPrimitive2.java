/*
 * Holds a JSON primitive as a Boolean, Number or String, with null rejected by every constructor.
 * Conversions go through getAsNumber and getAsString, and a string value becomes a lazily parsed
 * number only when asked for one. Equality and hashing put integral number types onto long and
 * other numbers onto double, so values of different boxed types can compare equal.
 */
package unnamed;

import java.math.BigInteger;
import java.util.Objects;

public final class JsonPrimitive2 extends JsonElement2 {
  public final Object value;

  public JsonPrimitive2(Boolean bool) {
    value = Objects.requireNonNull(bool);
  }

  public JsonPrimitive2(Number number) {
    value = Objects.requireNonNull(number);
  }

  public JsonPrimitive2(String string) {
    value = Objects.requireNonNull(string);
  }

  @Override
  public boolean getAsBoolean() {
    // A non-Boolean value is true only when its text is "true" in any case; the number 1 gives "1"
    // and therefore false.
    return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(getAsString());
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    JsonPrimitive2 other = (JsonPrimitive2) obj;
    if (value == null) {
      return other.value == null;
    }
    // Integral types are compared as longs, so Integer 5 and Long 5 are equal.
    if (isIntegral(this) && isIntegral(other)) {
      return getAsNumber().longValue() == other.getAsNumber().longValue();
    }
    // Any other pair of numbers is compared as doubles: Integer 5 and Double 5.0 both become 5.0
    // and are equal, and two NaN values count as equal even though NaN == NaN is false.
    if (value instanceof Number && other.value instanceof Number) {
      double a = getAsNumber().doubleValue();
      double b = other.getAsNumber().doubleValue();
      return a == b || (Double.isNaN(a) && Double.isNaN(b));
    }
    return value.equals(other.value);
  }

  @Override
  public String getAsString() {
    if (value instanceof Number) {
      // A number uses its own toString, so Integer 5 gives "5" and Double 5.0 gives "5.0".
      return getAsNumber().toString();
    }
    if (value instanceof Boolean) {
      return ((Boolean) value).toString();
    }
    // Safe cast
    return (String) value;
  }

  public Number getAsNumber() {
    if (value instanceof String) {
      // String values are wrapped without parsing, so a malformed number fails only when a numeric
      // accessor is called on the result.
      return new LazilyParsedNumber((String) value);
    }
    // Safe cast
    return (Number) value;
  }

  @Override
  public int hashCode() {
    if (value == null) {
      return 31;
    }
    long value1;
    if (isIntegral(this)) {
      value1 = getAsNumber().longValue();
    } else if (value instanceof Number) {
      value1 = Double.doubleToLongBits(getAsNumber().doubleValue());
    } else {
      return value.hashCode();
    }
    // Folds the 64-bit value into 32 bits by XOR of its high and low halves; Long 5 gives 5.
    return (int) (value1 ^ (value1 >>> 32));
  }

  /**
   * Only BigInteger, Long, Integer, Short and Byte values count; strings, doubles and BigDecimal
   * do not.
   */
  public static boolean isIntegral(JsonPrimitive2 primitive) {
    if (primitive.value instanceof Number) {
      Number number = (Number) primitive.value;
      return number instanceof BigInteger
          || number instanceof Long
          || number instanceof Integer
          || number instanceof Short
          || number instanceof Byte;
    }
    return false;
  }
}
