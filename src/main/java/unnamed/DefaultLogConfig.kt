package unnamed

public object DefaultLogConfig {

    /**
     * Assigned once in init when the object is first accessed.
     */
    public val DEFAULT_CONFIG: en2

    init {
        // The same instance fills the second and third slots
        val notLoading = cn2.c(false)
        DEFAULT_CONFIG = en2(cn2.b, notLoading, notLoading)
    }
}
