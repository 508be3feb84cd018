package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface FieldOptions {
  /**
   * The name of the field.
   *
   * @return the name of the field.
   */
  String name() default "\u0000";

  /**
   * @return true if the field is ignored, false otherwise.
   */
  boolean ignore() default false;
}
