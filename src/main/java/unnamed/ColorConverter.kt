/*
 * Converts a color between two color spaces by way of XYZ. The source is mapped to XYZ, optionally
 * scaled per channel by a white-point ratio, then mapped into the destination. The primary
 * constructor adapts RGB spaces to the D50 illuminant and computes that ratio only when intent
 * matches 3 and exactly one side is RGB. PrecomputedColorConverter instead folds both matrices,
 * plus any white-point adaptation, into one matrix applied between the source curve and the
 * destination inverse curve. The companion holds shared converters for identity, sRGB to XYZ and
 * XYZ to sRGB.
 */
package unnamed

internal open class ColorConverter {

    private val sourceTransform: ColorSpace
    private val destinationTransform: ColorSpace
    /**
     * A null ratio means transform applies no per-channel scaling.
     */
    private val whitePointRatio: FloatArray?

    constructor(
        source: ColorSpace,
        destination: ColorSpace,
        intent: Int
    ) {
        // Whether each side is RGB decides both its D50 adaptation and which ratio, if any, is
        // built.
        val srcRGB = source.model == ColorModel.Rgb
        val dstRGB = destination.model == ColorModel.Rgb
        val src = if (srcRGB) source.adapt(Illuminant.D50) else source
        val dst = if (dstRGB) destination.adapt(Illuminant.D50) else destination
        val ratio =
            if (intentsEqual(intent, 3) && (!srcRGB || !dstRGB)) {
                // For an RGB source, each XYZ component is multiplied by the source white over the
                // D50 white. For an RGB destination below, it is multiplied by D50 over the
                // destination white.
                if (srcRGB) {
                    val d50whitePoint = Illuminant.D50_XYZ
                    // An RGB source on this path must be a CurveWrapper, otherwise the cast
                    // throws.
                    val srcSpace = source as CurveWrapper
                    val srcWhitePoint =
                        srcSpace.whitePoint.toArray()
                    floatArrayOf(
                        srcWhitePoint[0] / d50whitePoint[0],
                        srcWhitePoint[1] / d50whitePoint[1],
                        srcWhitePoint[2] / d50whitePoint[2]
                    )
                } else if (dstRGB) {
                    val d50whitePoint = Illuminant.D50_XYZ
                    val dest = destination as CurveWrapper
                    val destWhitePoint = dest.whitePoint.toArray()
                    floatArrayOf(
                        d50whitePoint[0] / destWhitePoint[0],
                        d50whitePoint[1] / destWhitePoint[1],
                        d50whitePoint[2] / destWhitePoint[2]
                    )
                } else {
                    null
                }
            } else {
                null
            }
        // The unadapted destination is kept for fromXyz, while destinationTransform may be its
        // D50-adapted form.
        this.destination = destination
        this.whitePointRatio = ratio
        this.sourceTransform = src
        this.destinationTransform = dst
    }

    /**
     * Stores the given transforms and ratio as they are, with no adaptation.
     * PrecomputedColorConverter calls it with the spaces themselves and no ratio.
     */
    constructor(
        source: ColorSpace,
        destination: ColorSpace,
        sourceTransform: ColorSpace,
        destinationTransform: ColorSpace,
        intent: Int,
        whitePointRatio: FloatArray?
    ) {
        this.destination = destination
        this.sourceTransform = sourceTransform
        this.destinationTransform = destinationTransform
        this.whitePointRatio = whitePointRatio
    }

    open fun transform(r: Float, g: Float, b: Float, a: Float): Long {
        val xyz = sourceTransform.toXyzLong(r, g, b)
        // toXyzLong packs x into the high 32 bits and y into the low 32 bits as float bits, and z
        // comes separately from toZ.
        var x = Float.fromBits((xyz shr 32).toInt())
        var y = Float.fromBits((xyz and 0xffffffffL).toInt())
        var z = sourceTransform.toZ(r, g, b)
        whitePointRatio?.let { m ->
            x *= m[0]
            y *= m[1]
            z *= m[2]
        }
        return destinationTransform.fromXyz(x, y, z, a, destination)
    }

    private val destination: ColorSpace

    /**
     * Both spaces must be CurveWrapper, since transform reads their curves directly.
     */
    class PrecomputedColorConverter internal constructor(
        private val sourceSpace: CurveWrapper,
        private val destinationSpace: CurveWrapper,
        intent: Int
    ) : ColorConverter(sourceSpace, destinationSpace, sourceSpace, destinationSpace, intent, null) {

        private val matrix: FloatArray

        /**
         * Applies the source curve to each channel, then the combined matrix, then the destination
         * inverse curve. Alpha passes through unchanged into pack.
         */
        override fun transform(r: Float, g: Float, b: Float, a: Float): Long {
            val r1 = sourceSpace.curve.evaluate(r.toDouble()).toFloat()
            val g1 = sourceSpace.curve.evaluate(g.toDouble()).toFloat()
            val b1 = sourceSpace.curve.evaluate(b.toDouble()).toFloat()
            val m = matrix
            val r2 = r2(m, r1, g1, b1)
            val g2 = g2(m, r1, g1, b1)
            val b2 = b2(m, r1, g1, b1)
            return pack(
                destinationSpace.inverseCurve.evaluate(r2.toDouble()).toFloat(),
                destinationSpace.inverseCurve.evaluate(g2.toDouble()).toFloat(),
                destinationSpace.inverseCurve.evaluate(b2.toDouble()).toFloat(),
                a,
                destinationSpace
            )
        }

        init {
            val src = sourceSpace
            val dst = destinationSpace
            matrix =
                if (src.whitePoint.sameWhitePoint(dst.whitePoint)) {
                    dst.transform.multiply(src.matrix)
                } else {
                    val srcMatrix = src.matrix
                    var dstMatrix = dst.transform
                    val srcWp =
                        src.whitePoint
                            .toArray()
                    val dstWp =
                        dst.whitePoint
                            .toArray()
                    // A source whose white differs from D50 gets a Bradford adaptation to D50
                    // multiplied onto its matrix.
                    val adaptedSrcMatrix =
                        if (!src.whitePoint.sameWhitePoint(Illuminant.D50)) {
                            val chromaticAdaptation = Adaptator.Bradford
                            val srcWpAdaptation = chromaticAdaptationMatrix(
                                chromaticAdaptation.transform,
                                srcWp,
                                Illuminant.D50_XYZ.copyOf()
                            )
                            val adaptation = srcWpAdaptation.multiply(src.matrix)
                            adaptation
                        } else {
                            srcMatrix
                        }
                    val adaptedDstMatrix =
                        if (!dst.whitePoint.sameWhitePoint(Illuminant.D50)) {
                            val chromaticAdaptation = Adaptator.Bradford
                            val srcWpAdaptation = chromaticAdaptationMatrix(
                                chromaticAdaptation.transform,
                                dstWp,
                                Illuminant.D50_XYZ.copyOf()
                            )
                            val factor = srcWpAdaptation.multiply(dst.matrix)
                            // The destination matrix becomes the inverse of the adapted
                            // destination-to-XYZ matrix, so it maps D50-relative XYZ back into
                            // destination values.
                            dstMatrix = factor.inverse()
                            dstMatrix
                        } else {
                            dstMatrix
                        }
                    // When intent matches 3, the source white over the destination white is
                    // applied to adaptedSrcMatrix through scale; otherwise adaptedSrcMatrix is
                    // used as is.
                    val exactIndent = intentsEqual(intent, 3)
                    val ratio = if (exactIndent) {
                        floatArrayOf(
                            srcWp[0] / dstWp[0],
                            srcWp[1] / dstWp[1],
                            srcWp[2] / dstWp[2]
                        )
                    } else {
                        null
                    }
                    // Multiplication order puts the source side first and the destination inverse
                    // last.
                    adaptedDstMatrix
                        .multiply(
                            ratio.takeIf { exactIndent }
                                ?.scale(adaptedSrcMatrix)
                                ?: adaptedSrcMatrix
                        )
                }
        }
    }

    companion object {

        /**
         * Built once with the companion object and shared by every caller.
         */
        val identity: ColorConverter =
            IdentityColorTransform(StandardColorSpaces.srgb, 1)
        val srgbToXyz: ColorConverter =
            ColorConverter(StandardColorSpaces.srgb, StandardColorSpaces.xyz, 0)
        val xyzToSrgb: ColorConverter =
            ColorConverter(StandardColorSpaces.xyz, StandardColorSpaces.srgb, 0)
    }
}
