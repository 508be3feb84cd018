/*
 * Lists value kinds, each with a default: zero for the numeric kinds, false, an empty string,
 * dv.a, or null for ENUM and MESSAGE.
 */
package unnamed;

public enum DataType {
   INT(0),
   LONG(0L),
   FLOAT(0.0F),
   DOUBLE(0.0),
   BOOLEAN(Boolean.FALSE),
   STRING(""),
   BYTE_STRING(dv.a),
   ENUM((java.lang.Object)null),
   MESSAGE((java.lang.Object)null);

   private final java.lang.Object defaultDefault;

   private DataType(java.lang.Object defaultDefault) {
      this.defaultDefault = defaultDefault;
   }
}
