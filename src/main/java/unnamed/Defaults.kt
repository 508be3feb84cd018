/*
 * Exposes a single shared text style as a static field.
 */
package unnamed

internal object Defaults {

	@JvmField
	val defaultTextStyle: nl3 = ml3.a_7

}
