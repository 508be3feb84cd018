/*
 * Adapts Buffer2 to an OutputStream, passing each byte or byte range straight to the buffer; flush
 * and close do nothing.
 */
package unnamed

import java.io.OutputStream

class BufferOutputStream(
  val buffer: Buffer2,
) : OutputStream() {
  override fun write(b: Int) {
    buffer.writeByte(b)
  }

  override fun write(bytes: ByteArray, offset: Int, length: Int) {
    buffer.writeBytes(bytes, offset, length)
  }

  override fun flush() {
  }

  override fun close() {
  }

  override fun toString() = "$buffer.outputStream()"
}
