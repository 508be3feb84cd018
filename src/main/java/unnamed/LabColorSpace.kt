/*
 * Converts between XYZ and Lab values for a color space registered under ColorSpaceIds.LAB,
 * scaling by ApiHolder.WHITE_POINT. Each conversion clamps L to 0..100 and a and b to -128..128,
 * the same ranges that maxValue and minValue report. fromXyz and toXyz overwrite and return the
 * array they receive. toXy and toZ split one Lab-to-XYZ conversion into a packed x and y and a
 * separate z.
 */
package unnamed

import kotlin.math.pow

class LabColorSpace internal constructor(name: String, id: Int) :
    ColorSpace2(name, ColorSpaceIds.LAB, id, null) {
    /**
     * Component 0 is L; components 1 and 2 share the a and b range.
     */
    override fun maxValue(component: Int): Float {
        return if (component == 0) 100.0f else 128.0f
    }

    override fun minValue(component: Int): Float {
        return if (component == 0) 0.0f else -128.0f
    }

    override fun fromXyz(v: FloatArray): FloatArray {
        var fx = v[0] / ApiHolder.WHITE_POINT[0]
        var fy = v[1] / ApiHolder.WHITE_POINT[1]
        var fz = v[2] / ApiHolder.WHITE_POINT[2]
        // Each ratio takes a cube root above the threshold and a linear formula below it; a ratio
        // of 1, as when v equals the white point, stays 1.
        fx = if (fx > 0.008856452f) fx.pow(0.33333334f) else 7.787037f * fx + 0.13793103f
        fy = if (fy > 0.008856452f) fy.pow(0.33333334f) else 7.787037f * fy + 0.13793103f
        fz = if (fz > 0.008856452f) fz.pow(0.33333334f) else 7.787037f * fz + 0.13793103f
        // With all three ratios at 1, L = 116 - 16 = 100 and a = b = 0, so the white point maps to
        // L 100, a 0, b 0.
        v[0] = (ClampUtils.clamp(116.0f * fy - 16.0f, 0.0f, 100.0f))
        v[1] = (ClampUtils.clamp(500.0f * (fx - fy), -128.0f, 128.0f))
        v[2] = (ClampUtils.clamp(200.0f * (fy - fz), -128.0f, 128.0f))
        return v
    }

    /**
     * Reads only r as L and g as a, and never reads b; toZ computes the third coordinate from r
     * and b.
     */
    override fun toXy(r: Float, g: Float, b: Float): Long {
        val clampedR = ClampUtils.clamp(r, 0.0f, 100.0f)
        val clampedG = ClampUtils.clamp(g, -128.0f, 128.0f)
        val fy = (clampedR + 16.0f) / 116.0f
        val fx = fy + clampedG * 0.002f
        // Cubes above the threshold and uses a linear formula below it, the reverse of the
        // piecewise step in fromXyz.
        val x = if (fx > 0.20689656f) fx * fx * fx else (fx - 0.13793103f) * 0.12841855f
        val y = if (fy > 0.20689656f) fy * fy * fy else (fy - 0.13793103f) * 0.12841855f
        // x in the high 32 bits, y in the low 32 bits
        return (x * ApiHolder.WHITE_POINT[0]).toBits().toLong() shl 32 or
                ((y * ApiHolder.WHITE_POINT[1]).toBits().toLong() and 0xffffffffL)
    }

    /**
     * Clamps the caller's array in place first, then overwrites it with XYZ; L 100, a 0, b 0 gives
     * fx = fy = fz = 1 and returns the three WHITE_POINT components.
     */
    override fun toXyz(v: FloatArray): FloatArray {
        v[0] = ClampUtils.clamp(v[0], 0.0f, 100.0f)
        v[1] = ClampUtils.clamp(v[1], -128.0f, 128.0f)
        v[2] = ClampUtils.clamp(v[2], -128.0f, 128.0f)
        val fy = (v[0] + 16.0f) / 116.0f
        val fx = fy + v[1] * 0.002f
        val fz = fy - v[2] * 0.005f
        val X = if (fx > 0.20689656f) fx * fx * fx else (fx - 0.13793103f) * 0.12841855f
        val Y = if (fy > 0.20689656f) fy * fy * fy else (fy - 0.13793103f) * 0.12841855f
        val Z = if (fz > 0.20689656f) fz * fz * fz else (fz - 0.13793103f) * 0.12841855f
        v[0] = (X * ApiHolder.WHITE_POINT[0])
        v[1] = (Y * ApiHolder.WHITE_POINT[1])
        v[2] = (Z * ApiHolder.WHITE_POINT[2])
        return v
    }

    /**
     * Repeats the third coordinate of toXyz from L and b alone, and never reads g.
     */
    override fun toZ(r: Float, g: Float, b: Float): Float {
        val clampedR = ClampUtils.clamp(r, 0.0f, 100.0f)
        val clampedB = ClampUtils.clamp(b, -128.0f, 128.0f)
        val fy = (clampedR + 16.0f) / 116.0f
        val fz = fy - clampedB * 0.005f
        val z = if (fz > 0.20689656f) fz * fz * fz else (fz - 0.13793103f) * 0.12841855f
        return z * ApiHolder.WHITE_POINT[2]
    }

    /**
     * Treats r, g and b as X, Y and Z, converts them to Lab as fromXyz does, and passes the
     * clamped L, a and b with alpha to ColorConverter2.colorOf for colorSpace, without using an
     * array.
     */
    override fun xyzaToColor(r: Float, g: Float, b: Float, a: Float, colorSpace: ColorSpace2): Long {
        val v0 = g / ApiHolder.WHITE_POINT[1]
        val v2 = r / ApiHolder.WHITE_POINT[0]
        val v3 = b / ApiHolder.WHITE_POINT[2]
        val fx2 = if (v2 > 0.008856452f) v2.pow(0.33333334f) else 7.787037f * v2 + 0.13793103f
        val fy2 = if (v0 > 0.008856452f) v0.pow(0.33333334f) else 7.787037f * v0 + 0.13793103f
        val fz2 = if (v3 > 0.008856452f) v3.pow(0.33333334f) else 7.787037f * v3 + 0.13793103f
        val lb = 116.0f * fy2 - 16.0f
        val la = 500.0f * (fx2 - fy2)
        return ColorConverter2.colorOf(
            ClampUtils.clamp(lb, 0.0f, 100.0f),
            ClampUtils.clamp(la, -128.0f, 128.0f),
            ClampUtils.clamp(200.0f * (fy2 - fz2), -128.0f, 128.0f),
            a,
            colorSpace,
        )
    }
}
