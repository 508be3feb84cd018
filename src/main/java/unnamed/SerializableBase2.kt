/*
 * Empty abstract base whose subclasses become Java-serializable by inheriting from it.
 */
package unnamed

import java.io.Serializable

public abstract class SerializableBase2: Serializable {

}
