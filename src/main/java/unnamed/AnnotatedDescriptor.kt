/*
 * Describes a serializable type: its serial name, kind, annotations, and inline and suspend flags.
 * It also gives per-element names, annotations, optionality and nested descriptors by index, plus
 * a lookup from an element name to its index.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialKind
import java.lang.annotation.Annotation

public interface AnnotatedDescriptor {

    public val serialName: String

    public val isInline: Boolean

    public val elementsCount: Int

    public fun getElementAnnotations(elementIndex: Int): List<Annotation>

    public fun getParameterName(index: Int): String

    public fun getElementDescriptor(index: Int): AnnotatedDescriptor

    public fun isElementOptional(index: Int): Boolean

    public fun getAnnotations(): List<Annotation>

    public fun getKind(): SerialKind

    public fun isSuspend(): Boolean

    public fun getElementIndex(name: String): Int
}
