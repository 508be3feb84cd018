/*
 * Caches an object's matrix values and their inverse as float arrays, recomputing them only after
 * invalidate. getMatrixValues fills a Matrix through getMatrix, and getInverse inverts those
 * values, so callers must call invalidate whenever the object's transform changes.
 */
package unnamed

import android.graphics.Matrix

class MatrixCache<T>(val getMatrix: Function2<T, Matrix, Unit>) {
    var matrix: Matrix? = null
    var matrixValues: FloatArray? = null
    var lastMatrix: Matrix? = null
    var inverseValues: FloatArray? = null
    var isMatrixDirty: Boolean = true
    var isInverseDirty: Boolean = true
    var isInvertible: Boolean = true

    fun getMatrixValues(o: T): FloatArray {
        var fs: FloatArray = this.matrixValues ?: Objects2.createMatrix().also {
            this.matrixValues = it
        }
        if (!isMatrixDirty) {
            return fs
        }
        var m: Matrix? = this.matrix
        if (m == null) {
            m = Matrix().also {
                this.matrix = it
            }
        }
        getMatrix(o, m)
        var hm: Matrix? = this.lastMatrix
        // Values are copied only when the fresh matrix differs from the previous one; on the first
        // call lastMatrix is null, so they are always copied.
        if (hm == null || m != hm) {
            ArrayUtils.copyMatrixValues(fs, m)
            // swap the two instances so the previous one is reused on the next call
            this.matrix = hm
            this.lastMatrix = m
        }
        isMatrixDirty = false
        return fs
    }

    fun getInverse(o: T): FloatArray? {
        val invalid: FloatArray? = null
        val fs: FloatArray = this.inverseValues ?: Objects2.createMatrix().also {
            this.inverseValues = it
        }
        if (isInverseDirty) {
            isInvertible = MapUtils.invert(getMatrixValues(o), fs)
            isInverseDirty = false
        }
        // Null means MapUtils.invert reported failure; the flag stays cached until invalidate.
        return if (isInvertible) fs else invalid
    }

    fun invalidate() {
        isMatrixDirty = true
        isInverseDirty = true
    }
}
