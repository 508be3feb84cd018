/*
 * Single-method callback that receives each constraints update.
 */
package unnamed

fun interface ConstraintListener {
    fun onConstraintsChanged(value: ConstraintsUpdate)
}
