/*
 * Maps item keys to indices and back; NoKeyMapping answers -1 and null for every lookup.
 */
package unnamed

interface KeyIndexMap {

    fun indexOf(key: Any): Int

    fun getKey(index: Int): Any?

    object NoKeyMapping : KeyIndexMap {
        override fun indexOf(key: Any) = -1

        override fun getKey(index: Int): Any? = null
    }

    companion object {
        const val NO_KEY_INDEX = 0
    }
}
