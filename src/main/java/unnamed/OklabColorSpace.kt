/*
 * Implements an Oklab-style colour space: XYZ goes through matrix m1 to LMS, then a signed cube
 * root, then m2 to the lab components. Reverse conversions clamp the input, apply inverseM2, cube
 * each value and apply inverseM1. Component 0 ranges from 0 to 1 and the other two from -0.5 to
 * 0.5. The clamps in every reverse method match getMinValue and getMaxValue. Several methods
 * change the passed array in place.
 */
package unnamed

import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sign

class OklabColorSpace(s: String, i: Int) :
    ColorSpace2(s, ColorSpaceIds.Srgb, i, null) {
    companion object {
        /**
         * m1 is the LMS matrix multiplied by a chromatic adaptation. Each three-value array turns
         * an xy chromaticity into XYZ with Y = 1: X = x/y and Z = (1 - x - y)/y.
         */
        val m1 = Transforms.multiply(
            floatArrayOf(
                0.818933f, 0.032984544f, 0.0482003f,
                0.36186674f, 0.9293119f, 0.26436627f,
                -0.12885971f, 0.03614564f, 0.6338517f
            ),
            Transforms.chromaticAdaptation(
                ColorAdaptation.STANDARD.matrix,
                floatArrayOf(
                    0.34567f / 0.3585f,
                    1.0f,
                    (1.0f - 0.34567f - 0.3585f) / 0.3585f
                ),
                floatArrayOf(
                    0.31271f / 0.32902f,
                    1.0f,
                    (1.0f - 0.31271f - 0.32902f) / 0.32902f
                )
            )
        )
        val m2 =
            floatArrayOf(
                0.21045426f, 1.9779985f, 0.025904037f,
                0.7936178f, -2.4285922f, 0.78277177f,
                -0.004072047f, 0.4505937f, -0.80867577f
            )
        /**
         * The inverses are computed once when the class is loaded, and all the lab-to-XYZ paths
         * reuse them.
         */
        val inverseM1 =
            Transforms.inverse(m1)
        val inverseM2 =
            Transforms.inverse(m2)
    }

    override fun getMinValue(i: Int): Float {
        return when (i) {
            0 -> 0.0f
            else -> -0.5f
        }
    }

    override fun getMaxValue(i: Int): Float {
        return when (i) {
            0 -> 1.0f
            else -> 0.5f
        }
    }

    /**
     * Overwrites fs and returns the same array. Callers that need the input must copy it first.
     */
    override fun xyzToLab(fs: FloatArray): FloatArray {
        Transforms.transform(m1, fs)
        // The sign is kept and the root taken of the absolute value, because pow on a negative
        // base gives NaN. For example, -8 maps to -2.
        fs[0] = sign(fs[0]) * abs(fs[0]).pow(1.0f / 3.0f)
        fs[1] = sign(fs[1]) * abs(fs[1]).pow(1.0f / 3.0f)
        fs[2] = sign(fs[2]) * abs(fs[2]).pow(1.0f / 3.0f)
        Transforms.transform(m2, fs)
        return fs
    }

    override fun labToXy(f1: Float, f2: Float, f3: Float): Long {
        var f1 = f1
        var f2 = f2
        var f3 = f3
        f1 = clamp(f1, 0.0f, 1.0f)
        f2 = clamp(f2, -0.5f, 0.5f)
        f3 = clamp(f3, -0.5f, 0.5f)

        var l = Transforms.mulX(inverseM2, f1, f2, f3)
        var m = Transforms.mulY(inverseM2, f1, f2, f3)
        var s = Transforms.mulZ(inverseM2, f1, f2, f3)
        l = l * l * l
        m = m * m * m
        s = s * s * s

        val x: Float = Transforms.mulX(inverseM1, l, m, s)
        val y: Float = Transforms.mulY(inverseM1, l, m, s)

        // Packs the raw bits of x in the upper 32 bits and y in the lower 32. The mask stops y's
        // sign bits from spreading into x's half.
        return (x.toBits().toLong() shl 32) or (y.toBits().toLong() and 0xffffffffL)
    }

    /**
     * Follows the same path as labToXy but keeps only the Z result, so together they give the full
     * XYZ without an array.
     */
    override fun labToZ(f1: Float, f2: Float, f3: Float): Float {
        var f1 = f1
        var f2 = f2
        var f3 = f3
        f1 = clamp(f1, 0.0f, 1.0f)
        f2 = clamp(f2, -0.5f, 0.5f)
        f3 = clamp(f3, -0.5f, 0.5f)

        var l = Transforms.mulX(inverseM2, f1, f2, f3)
        var m = Transforms.mulY(inverseM2, f1, f2, f3)
        var s = Transforms.mulZ(inverseM2, f1, f2, f3)

        l = l * l * l
        m = m * m * m
        s = s * s * s

        return Transforms.mulZ(inverseM1, l, m, s)
    }
    
    /**
     * Clamps, converts and returns the same array in place.
     */
    override fun labToXyz(fs: FloatArray): FloatArray {
        fs[0] = clamp(fs[0], 0.0f, 1.0f)
        fs[1] = clamp(fs[1], -0.5f, 0.5f)
        fs[2] = clamp(fs[2], -0.5f, 0.5f)

        Transforms.transform(inverseM2, fs)
        fs[0] = fs[0] * fs[0] * fs[0]
        fs[1] = fs[1] * fs[1] * fs[1]
        fs[2] = fs[2] * fs[2] * fs[2]
        Transforms.transform(inverseM1, fs)

        return fs
    }

    /**
     * Runs the forward XYZ-to-lab path on f, f1 and f2 without an array. f3 is passed through
     * unchanged as the fourth component.
     */
    override fun labToColor(
        f: Float,
        f1: Float,
        f2: Float,
        f3: Float,
        colorSpace: ColorSpace2
    ): Long {
        var f1 = f1
        var f2 = f2
        var r = Transforms.mulX(m1, f, f1, f2)
        var g1 = Transforms.mulY(m1, f, f1, f2)
        var b = Transforms.mulZ(m1, f, f1, f2)
        // cube root
        r = sign(r) * abs(r).pow(1.0f / 3.0f)
        g1 = sign(g1) * abs(g1).pow(1.0f / 3.0f)
        b = sign(b) * abs(b).pow(1.0f / 3.0f)

        f1 = Transforms.mulX(m2, r, g1, b)
        f2 = Transforms.mulY(m2, r, g1, b)
        val z = Transforms.mulZ(m2, r, g1, b)

        return ColorConverter2.fromComponents(f1, f2, z, f3, colorSpace)
    }
}
