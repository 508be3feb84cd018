/*
 * Empty generic marker interface parameterised by a message type.
 */
package unnamed;

public interface TypedMessage<MessageType> {
}
