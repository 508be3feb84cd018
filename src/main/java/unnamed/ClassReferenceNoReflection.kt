package unnamed

/**
 * Gives access to a JVM class without using Kotlin reflection.
 */
class ClassReferenceNoReflection(override val jClass: Class<*>, moduleName: String) : ClassReference {
    /**
     * Equality and hash use only jClass; moduleName plays no part in either.
     */
    override fun equals(other: Any?) : Boolean =
        other is ClassReferenceNoReflection && jClass == other.jClass

    override fun hashCode() = jClass.hashCode()

    override fun toString() = jClass.toString() + " (Kotlin reflection is not available)"
}
