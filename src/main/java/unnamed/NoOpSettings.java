/*
 * Logging settings that are always disabled, with level 0 and a null default message.
 */
package unnamed;

public final class NoOpSettings implements LoggingSettings {
    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public com.google.protobuf.h0 getDefaultMessage() {
        return null;
    }
}
