package unnamed

class BitMask(val owner: AnnotatedDescriptor, val predicate: (AnnotatedDescriptor, Int) -> Boolean) {
    var firstWord = 0L
    // The bits past the parameter count are set in the last word.
    val words = (owner.getParameterCount().let {
        if (it <= 64) {
            // Shift counts wrap at 64, so exactly 64 needs 0L; with 3 parameters only the low 3
            // bits stay clear.
            firstWord = if (it == 64) 0L else -1L shl it
        return@let EMPTY_WORDS
        }
        val outputSize = (it - 1) ushr 6
        LongArray(outputSize).also { a->
        if(it and 0x3F !=0)
        a[outputSize-1] = -1L shl it
        }
    })
    companion object {
        @JvmField val EMPTY_WORDS = LongArray(0)
    }
}
