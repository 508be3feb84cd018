/*
 * Advances a generic span builder to a position and reports completion.
 */
package unnamed;

public interface Stepper {
  <R extends SpanBuilder> R advanceTo(R builder, long pos);

  boolean isDone();
}
