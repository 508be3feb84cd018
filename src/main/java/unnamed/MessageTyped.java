/*
 * Marker interface with a MessageType type parameter and no methods.
 */
package unnamed;

public interface MessageTyped<MessageType> {}
