/*
 * Holds two Long values from b45.u with 14 and 0, and two Color2 fields.
 */
package unnamed

public object Defaults2 {
    public val smallSpacing: Long = b45.u(14)

    public val noSpacing: Long = b45.u(0)

    public val primaryColor: Long = Color2.f

    public val secondaryColor: Long = Color2.b
}
