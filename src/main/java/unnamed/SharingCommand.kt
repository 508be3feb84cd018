/*
 * Three sharing commands: start, stop, or stop and clear the replay cache.
 */
package unnamed

public enum class SharingCommand {
    START,

    STOP,

    STOP_AND_RESET_REPLAY_CACHE
}
