package unnamed;

/**
 * Callback interface that receives the payload of each event.
 */
public interface EventListener3 {
    /**
     * Called when an event occurs.
     */
    void onEvent(EventPayload payload);
}
