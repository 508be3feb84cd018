/*
 * Read interface over records described by an AnnotatedDescriptor. Typed getters take a field
 * index along with the descriptor, while getSize, getCount and releaseRow take only the
 * descriptor. The object getters decode a field through a Decoder.
 */
package unnamed

internal interface RecordReader {
  fun isValid(): Boolean

  fun context(): ReaderContext

  fun releaseRow(desc: AnnotatedDescriptor)

  fun getSize(desc: AnnotatedDescriptor): Int

  fun getCount(desc: AnnotatedDescriptor): Int

  fun getInt(desc: AnnotatedDescriptor, field: Int): Int

  fun getByte(desc: AnnotatedDescriptor, field: Int): Byte

  fun getShort(desc: AnnotatedDescriptor, field: Int): Short

  fun getLong(desc: AnnotatedDescriptor, field: Int): Long

  fun getFloat(desc: AnnotatedDescriptor, field: Int): Float

  fun getDouble(desc: AnnotatedDescriptor, field: Int): Double

  fun getBoolean(desc: AnnotatedDescriptor, field: Int): Boolean

  fun getChar(desc: AnnotatedDescriptor, field: Int): Char

  /**
   * From here on getters may return null, unlike the primitive getters. getObject also receives
   * the previous value, and getObjectOrDefault returns a non-null T, with default itself
   * defaulting to null.
   */
  fun getString(desc: AnnotatedDescriptor, field: Int): String?
  fun getBlob(desc: AnnotatedDescriptor, field: Int): ValueSource?
  fun <T> getObject(desc: AnnotatedDescriptor, field: Int, converter: Decoder<T>, previous: T?): T?
  fun <T> getObjectOrDefault(desc: AnnotatedDescriptor, field: Int, decoder: Decoder<T>,
                             default: T? = null): T
}
