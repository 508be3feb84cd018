/*
 * Holds a SQL string and its bound arguments so they can be replayed onto another
 * PreparedQueryArgs. Instances are recycled through a shared pool keyed by capacity: obtain reuses
 * or creates one, the bind calls record each value and its type in parallel arrays, bindAll
 * replays them, and release puts the instance back.
 */
package unnamed

import java.util.TreeMap

internal class PooledQuery private constructor(private val capacity: Int) :
  PreparedQueryArgs, SqlQuery {

  companion object {
    /**
     * The pool is locked while it is searched and changed. For example, with pooled capacities 4
     * and 8, an argc of 5 removes and reuses the instance of capacity 8, while an argc of 9
     * creates a new instance.
     */
    fun obtain(query: String, argc: Int): PooledQuery = synchronized(pool) {
      pool.ceilingEntry(argc)?.let { (key, value) ->
        pool.remove(key)
        value.apply {
          this.query = query
          this.argc = argc
        }
      }
    } ?: PooledQuery(argc).apply {
      this.query = query
      this.argc = argc
    }

    private const val PEEK_LOAD_THRESHOLD = 10
    private const val PEEK_CAPACITY = 15

    private val pool = TreeMap<Int, PooledQuery>()
  }

  private object SqlValueType {
    const val nil: Int = 1
    const val long: Int = 2
    const val double: Int = 3
    const val string: Int = 4
    const val blob: Int = 5
  }

  /**
   * Throws IllegalStateException if no query has been set.
   */
  override val label: String get() = checkNotNull(query)

  var argc: Int = 0

  @Volatile
  var query: String? = null

  /**
   * Each array has capacity + 1 slots because argument indices start at 1, so slot 0 goes unused.
   */
  private val types = IntArray(capacity + 1)

  private val longs = LongArray(capacity + 1)

  private val doubles = DoubleArray(capacity + 1)

  private val strings = arrayOfNulls<String?>(capacity + 1)

  private val blobs = arrayOfNulls<ByteArray?>(capacity + 1)

  override fun bindNull(index: Int) {
    types[index] = SqlValueType.nil
  }

  override fun bindLong(index: Int, value: Long) {
    types[index] = SqlValueType.long
    longs[index] = value
  }

  override fun bindDouble(index: Int, value: Double) {
    types[index] = SqlValueType.double
    doubles[index] = value
  }

  override fun bindString(index: Int, value: String) {
    types[index] = SqlValueType.string
    strings[index] = value
  }

  override fun bindBlob(index: Int, value: ByteArray) {
    types[index] = SqlValueType.blob
    blobs[index] = value
  }

  override fun bindAll(callback: PreparedQueryArgs) {
    // An index whose type was never set holds 0, matches no branch, and is skipped.
    for (i in 1..argc) {
      when (types[i]) {
        SqlValueType.nil -> callback.bindNull(i)
        SqlValueType.long -> callback.bindLong(i, longs[i])
        SqlValueType.double -> callback.bindDouble(i, doubles[i])
        SqlValueType.string -> callback.bindString(i, requireNotNull(strings[i]))
        SqlValueType.blob -> callback.bindBlob(i, requireNotNull(blobs[i]))
      }
    }
  }

  override fun close() {

  }

  fun release() {
    synchronized(pool) {
      // Keyed by capacity, so this replaces any pooled instance that has the same capacity.
      pool[capacity] = this
      // For example, 16 entries gives 6 to remove, leaving the 10 smallest.
      if (pool.size > PEEK_CAPACITY) {
        // Trim the largest queries until only the threshold count remains.
        var toRemove = pool.size - PEEK_LOAD_THRESHOLD
        val iterator = pool.descendingKeySet().iterator()
        while (toRemove-- > 0) {
          iterator.next()
          iterator.remove()
        }
      }
    }
  }
}
