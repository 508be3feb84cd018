/*
 * Supplies FloatArray hooks to the generic tu3 base. Decoding appends floats one at a time to a
 * growable vf1 buffer, and encoding writes each element together with its index.
 */
package unnamed

object FloatArrayCodec : tu3<Float, FloatArray, vf1>(zf1) {
    override fun j(array: FloatArray): Int {
        return array.size
    }

    override fun q(): FloatArray {
        return FloatArray(0)
    }

    override fun n(array: FloatArray): vf1 {
        return vf1(array)
    }

    override fun m(
        decoder: d90,
        index: Int,
        builder: vf1,
        checkIndex: Boolean
    ) {
        val element = decoder.u(a, index)
        // Grow the buffer by one before appending
        ru3.c(builder, 0, 1, null)
        // Writes at the current count and then advances it, so each decoded float lands after the
        // previous ones.
        builder.a[builder.a_5++] = element
    }

    override fun r(
        encoder: e90,
        content: FloatArray,
        size: Int
    ) {
        // Only the first size elements are written, so a longer array is encoded only in part.
        for (index in 0 until size) {
            encoder.t(a, index, content[index])
        }
    }
}
