/*
 * Declares one operation mapping a SpanBuilder to another SpanBuilder.
 */
package unnamed;

public interface ValueTransformer {
    SpanBuilder transform(SpanBuilder temporal);
}
