/*
 * Builder for spans whose setters each return a SpanBuilder, so calls can be chained.
 */
package unnamed;

public interface SpanBuilder extends ValueAccessor {
    SpanBuilder withUnit(ValueTransformer unit);

    SpanBuilder withDuration(FieldKey duration, long value);

    SpanBuilder withStart(long time, Stepper stepper);

    SpanBuilder withEnd(long time, Stepper stepper);
}
