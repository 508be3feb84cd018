/*
 * Callback that receives one Event to handle.
 */
package unnamed;

public interface EventHandler {
   void handle(Event event);
}
