/*
 * Single-method listener; as a fun interface it can be a lambda.
 */
package unnamed

fun interface DataListener {
    fun onData(dataEvent: DataEvent?)
}
