/*
 * Transition subclass with no members, so it behaves exactly as Transition.
 */
package unnamed;

public class Transition2 extends Transition {
}
