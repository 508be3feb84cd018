/*
 * Describes a serializable type under its own serial name in one of two modes chosen by the
 * constructor: it either wraps another AnnotatedDescriptor and delegates to it, or acts as a
 * parameterless primitive leaf. The kind field records the mode and tells each method how to cast
 * delegate. In primitive mode the parameter count is zero, the flags are false, and indexed
 * parameter queries throw IllegalStateException.
 */
package unnamed

class PrimitiveDescriptor : AnnotatedDescriptor {
    /**
     * Mode 0: serialName replaces the wrapped descriptor's name, and the other queries are
     * delegated to it.
     */
    constructor(serialName: String, parameter: AnnotatedDescriptor) {
        this.kind = 0
        this.delegate = parameter
        this.serialName = serialName
    }

    /**
     * Mode 1: the PrimitiveKind doubles as the reported return type.
     */
    constructor(serialName: String, primitive: PrimitiveKind) {
        this.kind = 1
        this.delegate = primitive
        this.serialName = serialName
    }

    override fun indexOfParameter(name: String): Int {
        val k: Int = this.kind
        if (k != 0) {
            // Indexed lookups have nothing to index for a primitive, so mode 1 throws instead of
            // returning a value.
            return throwUnsupported()
        }
        val rt: AnnotatedDescriptor = this.delegate as AnnotatedDescriptor
        return rt.indexOfParameter(name)
    }

    override fun getAnnotationsAt(parameterIndex: Int): List<Annotation> {
        val k: Int = this.kind
        if (k != 0) {
            return throwUnsupported()
        }
        val rt: AnnotatedDescriptor = this.delegate as AnnotatedDescriptor
        return rt.getAnnotationsAt(parameterIndex)
    }

    override fun getParameterCount(): Int {
        val k: Int = this.kind
        // Unlike the indexed lookups, the count answers 0 in mode 1 rather than throwing.
        return if (k != 0) {
            0
        } else {
            val rt: AnnotatedDescriptor = this.delegate as AnnotatedDescriptor
            rt.getParameterCount()
        }
    }

    /**
     * Its return type is Nothing, so any typed method can return its result directly.
     */
    fun throwUnsupported(): Nothing {
        throw IllegalStateException("Primitive descriptor does not have elements")
    }

    override fun hasDefaultAt(index: Int): Boolean {
        val k: Int = this.kind
        if (k != 0) {
            return throwUnsupported()
        }
        val rt: AnnotatedDescriptor = this.delegate as AnnotatedDescriptor
        return rt.hasDefaultAt(index)
    }

    override fun getParameterAt(index: Int): AnnotatedDescriptor {
        val k: Int = this.kind
        if (k != 0) {
            return throwUnsupported()
        }
        val rt: AnnotatedDescriptor = this.delegate as AnnotatedDescriptor
        return rt.getParameterAt(index)
    }

    override fun getReturnType(): SerialKind {
        val k: Int = this.kind
        return if (k != 0) {
            this.delegate as PrimitiveKind
        } else {
            val rt: AnnotatedDescriptor = this.delegate as AnnotatedDescriptor
            rt.getReturnType()
        }
    }

    override fun getAnnotations(): List<Annotation> {
        val k: Int = this.kind
        return if (k != 0) {
            // Primitive mode supplies the shared EventSource.INSTANCE value as its annotations.
            EventSource.INSTANCE
        } else {
            val rt: AnnotatedDescriptor = this.delegate as AnnotatedDescriptor
            rt.getAnnotations()
        }
    }

    override fun isSuspend(): Boolean {
        val k: Int = this.kind
        return if (k != 0) {
            false
        } else {
            val rt: AnnotatedDescriptor = this.delegate as AnnotatedDescriptor
            rt.isSuspend()
        }
    }

    override fun getName(): String {
        return this.serialName
    }

    override fun isInline(): Boolean {
        val k: Int = this.kind
        return if (k != 0) {
            false
        } else {
            val rt: AnnotatedDescriptor = this.delegate as AnnotatedDescriptor
            rt.isInline()
        }
    }

    override fun getParameterName(index: Int): String {
        val k: Int = this.kind
        if (k != 0) {
            return this.throwUnsupported()
        }
        val rt: AnnotatedDescriptor = this.delegate as AnnotatedDescriptor
        return rt.getParameterName(index)
    }

    override fun toString(): String {
        // Only mode 1 prints its name, e.g. PrimitiveDescriptor(kotlin.Int); mode 0 keeps the
        // default form.
        if (this.kind != 1) return super.toString()
        return "PrimitiveDescriptor(${getName()})"
    }

    /**
     * Holds an AnnotatedDescriptor when kind is 0 and a PrimitiveKind when kind is 1; the casts
     * depend on this pairing.
     */
    @JvmField
    val delegate: Any

    @JvmField
    val kind: Int

    @JvmField
    val serialName: String
}
