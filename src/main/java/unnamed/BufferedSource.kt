/*
 * Declares, without implementing, what a buffered source offers beyond ByteSource and
 * ReadableByteChannel: reads of single bytes, shorts and ints, of byte arrays, byte strings and
 * charset-decoded strings with or without a byte count, plus an InputStream view and the Buffer2
 * it exposes.
 */
package unnamed

import java.io.InputStream
import java.nio.channels.ReadableByteChannel
import java.nio.charset.Charset

/**
 * Buffered source of bytes that can also be read as a channel.
 */
interface BufferedSource: ByteSource, ReadableByteChannel {
    fun A0(): Long
    fun inputStream(): InputStream
    fun readByteString(): ByteString
    fun select(options: Options): Int
    fun V(bytes: ByteString): Long
    fun X0(): String
    fun Z(byteCount: Long): String
    fun b1(byteCount: Long)
    fun readByteArray(): ByteArray
    fun readByteString(byteCount: Long): ByteString
    fun readShortLe(): Short
    fun readAll(sink: Sink2): Long
    fun exhausted(): Boolean
    fun l1(): Int
    fun request(byteCount: Long): Boolean
    fun n0(bytes: ByteString): Long
    fun buffer(): Buffer2
    fun readByte(): Byte
    fun readInt(): Int
    fun readShort(): Short
    fun s0(byteCount: Long)
    fun readByteArray(byteCount: Long): ByteArray
    fun readString(charset: Charset): String
    fun rangeEquals(offset: Long, bytes: ByteString): Boolean
    fun z(): Long
}
