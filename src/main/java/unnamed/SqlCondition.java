/*
 * Base for SQL condition operators: each holds a name source for its column, a conjunction, an
 * optional alias, a negation flag and a value. toSqlString renders a value as SQL text, first
 * passing it through a registered type converter when asked, then choosing a form by its runtime
 * type.
 */
package unnamed;

import android.database.DatabaseUtils;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.Objects;

public abstract class SqlCondition implements SqlOperator {
  public NameSource nameSource;
  public String conjunction = "";
  public String alias;
  public boolean negated;
  public Object value;

  public SqlCondition(NameSource nameSource) {
    this.nameSource = nameSource;
  }

  public static String toSqlString(Object obj, boolean expressionInParens, boolean useConverter) {
    byte[] bytes;
    String name;
    // A null value renders as the keyword NULL.
    if (obj != null) {
      if (useConverter) {
        Class<?> cls = obj.getClass();
        FlowManager.a();
        TypeConverter typeConverterForClass =
                FlowManager.a_5
                .getTypeConverterForClass(cls);
        if (typeConverterForClass != null) {
          // A converter found for the value's class replaces the value before the type checks
          // below.
          obj = typeConverterForClass.a(obj);
        }
      }
      if (obj instanceof Number) {
        // Numbers go unquoted: 42 gives 42.
        name = String.valueOf(obj);
      } else if (obj instanceof Enum) {
        // Enums render as their quoted name, e.g. RED gives 'RED'.
        name = DatabaseUtils.sqlEscapeString(((Enum) obj).name());
      } else {
        if (!expressionInParens || !(obj instanceof SqlExpression)) {
          // Name sources, operators and SQL values render as their own query text, without
          // quoting.
          if (obj instanceof NameSource) {
            return ((NameSource) obj).getQuery();
          }
          if (obj instanceof SqlOperator) {
            SqlBuilder builder = new SqlBuilder<>();
            ((SqlOperator) obj).appendTo(builder);
            return builder.getQuery();
          }
          if (obj instanceof SqlValue) {
            return ((SqlValue) obj).getQuery();
          }
          if (!(obj instanceof BlobValue)
              && !(obj instanceof byte[])) {
            name = String.valueOf(obj);
            // Everything else is quoted and escaped, e.g. O'Brien gives 'O''Brien', except a lone
            // ? which stays a bind placeholder.
            if (!name.equals("?")) {
              name = DatabaseUtils.sqlEscapeString(name);
            }
            return name;
          }
          boolean isBlob = obj instanceof BlobValue;
          if (isBlob) {
            Objects.requireNonNull((BlobValue) obj);
            bytes = null;
          } else {
            bytes = (byte[]) obj;
          }
          StringBuilder sb = StringBuilders.of("X");
          char[] digits = HexEncoding.DIGITS;
          // Two hex digits per byte, high nibble first
          char[] hex = new char[bytes.length * 2];
          for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xff turns a negative byte into 0 to 255, so byte −1 becomes 255 and
            // indexes table entries 15 and 15.
            int unsigned = bytes[i] & 0xff;
            int index = i * 2;
            char[] table = HexEncoding.DIGITS;
            hex[index] = table[unsigned >>> 4];
            hex[index + 1] = table[unsigned & 0xf];
          }
          sb.append(DatabaseUtils.sqlEscapeString(new String(hex)));
          return sb.toString();
        }
        // With expressionInParens, an expression renders as its trimmed query in parentheses: " a
        // = 1 " gives (a = 1).
        name = String.format("(%1s)", ((SqlExpression) obj).getQuery().trim());
      }
      return name;
    }
    return "NULL";
  }

  @Override
  public Object value() {
    return this.value;
  }

  @Override
  public boolean hasAlias() {
    String current = this.alias;
    // False for both a null and an empty alias.
    return current != null && current.length() > 0;
  }

  @Override
  public SqlOperator alias(String alias) {
    this.alias = alias;
    // Returns this so calls can be chained.
    return this;
  }

  @Override
  public String columnName() {
    return this.nameSource.getQuery();
  }

  @Override
  public String alias() {
    return this.alias;
  }
}
