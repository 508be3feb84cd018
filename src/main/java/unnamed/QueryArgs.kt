/*
 * Holds an SQL string with optional positional arguments and binds them to a PrioritizedItem when
 * setCallback runs. bind chooses one of five bind calls from each argument's runtime type, using
 * 1-based positions.
 */
package unnamed

import android.annotation.SuppressLint

internal class QueryArgs(val sql: String, private val bindArgs: Array<out Any?>?) : CallbackSource {
    constructor(sql: String) : this(sql, null)

    override val label: String
        get() = sql

    override fun setCallback(m: PrioritizedItem) = bind(m, bindArgs)

    companion object {
        // A null args array binds nothing and returns Unit.
        @SuppressLint("SyntheticAccessor")
        fun bind(m: PrioritizedItem, args: Array<out Any?>?) =
            args?.forEachIndexed { index, arg ->
                val pos = index + 1
                // Int, Short, Byte and Boolean widen to long, with Boolean as 1 or 0, and Float
                // widens to double. For example, [true, 2.5f] binds long 1 at position 1 and
                // double 2.5 at position 2. Any other type throws IllegalArgumentException after
                // the earlier positions are already bound.
                when (arg) {
                    null -> m.bindNull(pos)
                    is Long -> m.bindLong(pos, arg)
                    is Double -> m.bindDouble(pos, arg)
                    is String -> m.bindString(pos, arg)
                    is ByteArray -> m.bindBlob(pos, arg)
                    is Int -> m.bindLong(pos, arg.toLong())
                    is Float -> m.bindDouble(pos, arg.toDouble())
                    is Short -> m.bindLong(pos, arg.toLong())
                    is Byte -> m.bindLong(pos, arg.toLong())
                    is Boolean -> m.bindLong(pos, if (arg) 1 else 0)
                    else -> throw IllegalArgumentException(
                        "Cannot bind $arg at index $pos " + "Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String"
                    )
                }
            } ?: Unit
    }
}
