/*
 * Abstract base whose only role is making subclasses java.io.Serializable.
 */
package unnamed

import java.io.Serializable

abstract class SerializableBase : Serializable
