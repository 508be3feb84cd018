package unnamed

import java.util.Random

abstract class RandomSourceBase : l14() {

    override fun a(bitCount: Int): Int {
        // Keeps the top bitCount bits of a random int. The mask -bitCount shr 31 is 0 for a count
        // of 0 and all ones otherwise, so 8 gives 0..255.
        return (-bitCount shr 31) and (getRandom().nextInt() ushr (32 - bitCount))
    }

    override fun b(): Int {
        return getRandom().nextInt()
    }

    override fun c(bound: Int): Int {
        return getRandom().nextInt(bound)
    }

    override fun e(): Long {
        return getRandom().nextLong()
    }

    abstract fun getRandom(): Random
}
