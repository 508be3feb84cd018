/*
 * Sample that passes its millisecond value to the base and keeps its own copy, returned by
 * getMillis.
 */
package unnamed;

public final class TimedSample extends SampleBase {
    public final long millis;

    public TimedSample(long millis, ErrorReporter errorReporter, ResultHandle resultHandle) {
        super(millis, errorReporter, resultHandle);
        this.millis = millis;
    }

    @Override
    public final long getMillis() {
        return this.millis;
    }
}
