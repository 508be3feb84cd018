/*
 * Defers building the real descriptor until it is first needed, using
 * ViewUtils.createSynchronizedLazy over the given factory. Name, parameter and return-type queries
 * all forward to that result. Annotations and the inline and suspend flags are answered locally
 * with empty or false values, so reading them never runs the factory.
 */
package unnamed

import java.lang.annotation.Annotation

internal class LazyTypeDelegate(
    cn: () -> AnnotatedDescriptor
) : AnnotatedDescriptor {
    private val lazyDelegate = ViewUtils.createSynchronizedLazy(cn)

    private val delegate: AnnotatedDescriptor
        get() = lazyDelegate.value

    override val annotations: List<Annotation> = emptyList()

    override val isInline: Boolean = false

    override val isSuspend: Boolean = false

    override val name: String
        get() = delegate.name

    override fun getAnnotationsAt(index: Int): List<Annotation> = delegate.getAnnotationsAt(index)

    override val parameterCount: Int
        get() = delegate.parameterCount

    override fun getParameterAt(index: Int): AnnotatedDescriptor = delegate.getParameterAt(index)

    override fun getParameterName(index: Int): String? = delegate.getParameterName(index)

    override fun hasDefaultAt(index: Int): Boolean = delegate.hasDefaultAt(index)

    override fun indexOfParameter(name: String): Int = delegate.indexOfParameter(name)

    override val returnType: um4?
        get() = delegate.returnType
}
