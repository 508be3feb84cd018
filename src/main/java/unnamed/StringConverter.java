/*
 * Type converter whose mode is set by type: 0 renders a BigDecimal as its toString text; any other
 * mode wraps a Character as a one-character String.
 */
package unnamed;

import java.math.BigDecimal;

public class StringConverter extends TypeConverter {
  public final int type;

  public StringConverter(int type) {
    this.type = type;
  }

  @Override
  public Object a(Object obj) {
    switch (this.type) {
      case 0:
        return ((BigDecimal) obj).toString();
      default:
        return new String(new char[] {((Character) obj).charValue()});
    }
  }
}
