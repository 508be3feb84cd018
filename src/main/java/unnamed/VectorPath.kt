/*
 * Replays a list of path nodes onto a path target. It tracks the current point, the last control
 * point and the start of the current subpath, so that relative, reflected and closing nodes can be
 * resolved into calls on the target. Arc nodes have no direct call on the target. Instead, drawArc
 * converts an arc given by its endpoints into center form and emits it as a run of cubic Bezier
 * sections through d. toPath saves the fill type, calls e, passes the saved value to g, and then
 * walks the nodes in order.
 */
package unnamed

import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan

/**
 * Draws an elliptical arc from the start point to the end point, with the given radii and an
 * x-axis rotation theta in degrees; isMoreThanHalf and isPositiveArc pick one of the four
 * candidate arcs, as in the SVG arc command, and nothing is drawn when the endpoints coincide.
 */
fun bk3.drawArc(
    startX: Double,
    startY: Double,
    endX: Double,
    endY: Double,
    horizontalEllipseRadius: Double,
    verticalEllipseRadius: Double,
    theta: Double,
    isMoreThanHalf: Boolean,
    isPositiveArc: Boolean
) {
    // Convert to center parameterization
    val thetaD = theta
    // Degrees to radians, e.g. 90 becomes PI / 2.
    val thetaR = thetaD / 180 * PI
    val cosTheta = cos(thetaR)
    val sinTheta = sin(thetaR)

    // Start and end points rotated by -theta and scaled by the radii
    val x0p = (startY * sinTheta + startX * cosTheta) / horizontalEllipseRadius
    val y0p = (startY * cosTheta - startX * sinTheta) / verticalEllipseRadius
    val x1p = (endY * sinTheta + endX * cosTheta) / horizontalEllipseRadius
    val y1p = (endY * cosTheta - endX * sinTheta) / verticalEllipseRadius

    val dx = x0p - x1p
    val dy = y0p - y1p
    val xm = (x0p + x1p) / 2
    val ym = (y0p + y1p) / 2
    // Squared distance between the endpoints after rotation and scaling, so a circle of radius 1
    // stands in for the ellipse.
    val dsq = dy * dy + dx * dx
    if (dsq == 0.0) {
        return
    }
    // For a unit circle through both points, the center lies h = sqrt(1 - dsq / 4) from the chord
    // midpoint, and s = sqrt(disc) equals h / sqrt(dsq); a negative disc means the chord is longer
    // than 2, so no such circle exists.
    val disc = 1.0 / dsq - 0.25
    if (disc < 0.0) {
        // Correct out of range radii
        val correctionFactor = (sqrt(dsq) / 1.99999).toFloat().toDouble()
        // Scaling both radii by sqrt(dsq) / 1.99999 shrinks the chord to just under 2 in unit
        // terms, so the recursive call gets disc >= 0; e.g. dsq = 9 gives a factor of about 1.5
        // and a new chord of 1.99999.
        drawArc(
            startX, startY, endX, endY,
            horizontalEllipseRadius * correctionFactor,
            verticalEllipseRadius * correctionFactor,
            theta,
            isMoreThanHalf, isPositiveArc
        )
        return
    }
    val s = sqrt(disc)
    val sdx = dx * s
    val sdy = s * dy
    val cx: Double
    val cy: Double
    // (sdx, sdy) has length h, and the center is the midpoint plus or minus (-sdy, sdx); equal
    // flags take one side of the chord and unequal flags the other.
    if (isMoreThanHalf == isPositiveArc) {
        cx = xm - sdy
        cy = ym + sdx
    } else {
        cx = xm + sdy
        cy = ym - sdx
    }

    // eta0 is the start angle on the unit circle, and the raw sweep to the end angle falls in
    // (-2π, 2π).
    val eta0 = atan2(y0p - cy, x0p - cx)
    var sweep = atan2(y1p - cy, x1p - cx) - eta0
    // A sweep whose sign disagrees with isPositiveArc is taken the other way round, e.g. a raw
    // -π/2 with isPositiveArc true becomes 3π/2.
    if (isPositiveArc != sweep >= 0) {
        if (sweep > 0) {
            sweep -= 2 * PI
        } else {
            sweep += 2 * PI
        }
    }

    // Undo the scaling, then rotate by +theta to bring the center back to the original
    // coordinates.
    val scaledCx = cx * horizontalEllipseRadius
    val scaledCy = cy * verticalEllipseRadius
    val centerX = scaledCx * cosTheta - scaledCy * sinTheta
    val centerY = scaledCy * cosTheta + scaledCx * sinTheta

    // Draw the arc as cubic bezier sections, each spanning at most a quarter of PI.
    val bezierSectionCount = ceil(abs(sweep * 4 / PI)).toInt()
    val cosEta1 = cos(eta0)
    val sinEta1 = sin(eta0)
    // These rotated radius terms are shared by the point and derivative formulas; ep1x and ep1y
    // form the derivative of the ellipse point with respect to eta at eta0.
    val anCos = -horizontalEllipseRadius * cosTheta
    val bSin = verticalEllipseRadius * sinTheta
    val anSin = -horizontalEllipseRadius * sinTheta
    val bCos = verticalEllipseRadius * cosTheta
    // For example, a sweep of 3π/2 gives ceil(6) = 6 sections of π/4 each, and a negative sweep
    // gives negative steps of the same size.
    val deltaThetaUnit = sweep / bezierSectionCount

    var ep1y = cosEta1 * bCos + sinEta1 * anSin
    var ep1x = anCos * sinEta1 - bSin * cosEta1
    var eta1 = eta0
    // The first section starts from the given start point rather than a recomputed one, so the arc
    // joins the existing path exactly.
    var e1x = startX
    var e1y = startY

    for (i in 0 until bezierSectionCount) {
        val eta2 = eta1 + deltaThetaUnit
        val sinEta2 = sin(eta2)
        val cosEta2 = cos(eta2)
        val e2x = horizontalEllipseRadius * cosTheta * cosEta2 + centerX - bSin * sinEta2
        val e2y = bCos * sinEta2 + (horizontalEllipseRadius * sinTheta * cosEta2 + centerY)
        val ep2x = anCos * sinEta2 - bSin * cosEta2
        val ep2y = cosEta2 * bCos + sinEta2 * anSin
        val deltaEta = eta2 - eta1
        val t = tan(deltaEta / 2)
        val sinDelta = sin(deltaEta)
        // alpha = sin(Δ) · (sqrt(4 + 3 tan²(Δ/2)) - 1) / 3 scales the endpoint derivatives into
        // control-point offsets; for Δ = π/4 it is about 0.265.
        val alpha = (sqrt(3.0 * t * t + 4) - 1) * sinDelta / 3
        // The first control point lies alpha along the start derivative, the second lies alpha
        // back along the end derivative, and the section ends on the ellipse at eta2.
        d(
            (ep1x * alpha + e1x).toFloat(),
            (ep1y * alpha + e1y).toFloat(),
            (e2x - alpha * ep2x).toFloat(),
            (e2y - alpha * ep2y).toFloat(),
            e2x.toFloat(),
            e2y.toFloat()
        )

        // This section's end point and derivative become the next section's start, so consecutive
        // sections meet without gaps.
        e1x = e2x
        e1y = e2y
        eta1 = eta2
        ep1y = ep2y
        ep1x = ep2x
    }
}

/**
 * Returns the same target it was given, after replaying every node onto it.
 */
fun List<hk3>.toPath(target: bk3): bk3 = target.apply {
    // The fill type is read before e is called and passed to g right after, so the value from
    // before e is the last one set.
    val fillType = target.c()

    target.e()
    target.g(fillType)

    // currentX/Y is the current point, ctrlX/Y is the last control point used for reflection, and
    // pathX/Y is the subpath start that hk3.b returns to; all start at the origin.
    var currentX = 0f
    var currentY = 0f
    var ctrlX = 0f
    var ctrlY = 0f
    var pathX = 0f
    var pathY = 0f

    // prevNode starts as the first node, or hk3.b for an empty list, and after each step holds the
    // node handled just before.
    var prevNode = firstOrNull() ?: hk3.b

    forEach { currentNode ->
        when (currentNode) {
            is hk3.b -> {
                // After close, the current point and control point both go back to the subpath
                // start, and j is called with that start.
                target.close()
                target.j(pathX, pathY)
                currentX = pathX
                currentY = pathY
                ctrlX = pathX
                ctrlY = pathY
            }
            is hk3.n -> {
                // hk3.n offsets the current point and records the result as the subpath start;
                // hk3.f does the same with absolute coordinates.
                target.h(currentNode.a, currentNode.b)
                currentX += currentNode.a
                currentY += currentNode.b
                pathX = currentX
                pathY = currentY
            }
            is hk3.f -> {
                currentX = currentNode.a
                currentY = currentNode.b
                target.j(currentX, currentY)
                pathX = currentX
                pathY = currentY
            }
            is hk3.m -> {
                // Line nodes change only the current point and leave ctrlX/Y stale, which is why
                // the reflecting nodes check prevNode's flags before reusing it.
                target.f(currentNode.a, currentNode.b)
                currentX += currentNode.a
                currentY += currentNode.b
            }
            is hk3.e -> {
                target.i(currentNode.a, currentNode.b)
                currentX = currentNode.a
                currentY = currentNode.b
            }
            is hk3.l -> {
                // Single-axis nodes keep the other coordinate of the current point; the absolute
                // forms pass it explicitly to i.
                target.f(currentNode.a, 0f)
                currentX += currentNode.a
            }
            is hk3.d -> {
                target.i(currentNode.a, currentY)
                currentX = currentNode.a
            }
            is hk3.r -> {
                target.f(0f, currentNode.a)
                currentY += currentNode.a
            }
            is hk3.s -> {
                target.i(currentX, currentNode.a)
                currentY = currentNode.a
            }
            is hk3.k -> {
                target.p(
                    currentNode.a, currentNode.b,
                    currentNode.c, currentNode.d,
                    currentNode.e, currentNode.f
                )

                // The second control point (c, d) and the end (e, f) are relative to the point
                // before this node, so ctrlX/Y must be set before currentX/Y moves.
                ctrlX = currentX + currentNode.c
                ctrlY = currentY + currentNode.d
                currentX += currentNode.e
                currentY += currentNode.f
            }
            is hk3.c -> {
                target.d(
                    currentNode.a, currentNode.b,
                    currentNode.c, currentNode.d,
                    currentNode.e, currentNode.f
                )

                ctrlX = currentNode.c
                ctrlY = currentNode.d
                currentX = currentNode.e
                currentY = currentNode.f
            }
            is hk3.p -> {
                val rcx: Float
                val rcy: Float

                // When the previous node sets flag a, the first control point is the last control
                // point reflected about the current point, given relative to it: current (10, 10)
                // and ctrl (8, 6) give (2, 4). Otherwise the offset is 0.
                if (prevNode.a) {
                    rcx = currentX - ctrlX
                    rcy = currentY - ctrlY
                } else {
                    rcx = 0f
                    rcy = 0f
                }

                target.p(
                    rcx, rcy,
                    currentNode.a, currentNode.b,
                    currentNode.c, currentNode.d
                )

                ctrlX = currentX + currentNode.a
                ctrlY = currentY + currentNode.b
                currentX += currentNode.c
                currentY += currentNode.d
            }
            is hk3.h -> {
                val pathCurrentX: Float
                val pathCurrentY: Float

                // 2 · current - ctrl is the same reflection in absolute terms; (10, 10) and (8, 6)
                // give (12, 14).
                if (prevNode.a) {
                    pathCurrentX = 2 * currentX - ctrlX
                    pathCurrentY = 2 * currentY - ctrlY
                } else {
                    pathCurrentX = currentX
                    pathCurrentY = currentY
                }

                target.d(
                    pathCurrentX, pathCurrentY,
                    currentNode.a, currentNode.b,
                    currentNode.c, currentNode.d
                )

                ctrlX = currentNode.a
                ctrlY = currentNode.b
                currentX = currentNode.c
                currentY = currentNode.d
            }
            is hk3.o -> {
                // Nodes with four values carry one control point (a, b) and an end (c, d); this
                // form offsets both by the point before the node.
                target.k(
                    currentNode.a, currentNode.b,
                    currentNode.c, currentNode.d
                )
                ctrlX = currentX + currentNode.a
                ctrlY = currentY + currentNode.b
                currentX += currentNode.c
                currentY += currentNode.d
            }
            is hk3.g -> {
                target.n(
                    currentNode.a, currentNode.b,
                    currentNode.c, currentNode.d
                )
                ctrlX = currentNode.a
                ctrlY = currentNode.b
                currentX = currentNode.c
                currentY = currentNode.d
            }
            is hk3.q -> {
                val rqx: Float
                val rqy: Float

                // hk3.q checks flag b instead of a, and stores the reflected point in absolute
                // terms as the new control point.
                if (prevNode.b) {
                    rqx = currentX - ctrlX
                    rqy = currentY - ctrlY
                } else {
                    rqx = 0f
                    rqy = 0f
                }

                target.k(rqx, rqy, currentNode.a, currentNode.b)
                ctrlX = rqx + currentX
                ctrlY = rqy + currentY
                currentX += currentNode.a
                currentY += currentNode.b
            }
            is hk3.i -> {
                val pathCurrentX: Float
                val pathCurrentY: Float

                if (prevNode.b) {
                    pathCurrentX = 2 * currentX - ctrlX
                    pathCurrentY = 2 * currentY - ctrlY
                } else {
                    pathCurrentX = currentX
                    pathCurrentY = currentY
                }

                target.n(
                    pathCurrentX, pathCurrentY,
                    currentNode.a, currentNode.b
                )

                // The reflected point becomes the control point, so a following reflecting node
                // can reflect it again.
                ctrlX = pathCurrentX
                ctrlY = pathCurrentY
                currentX = currentNode.a
                currentY = currentNode.b
            }
            is hk3.j -> {
                val arcStartX = currentX
                val arcStartY = currentY

                // d_3 and e give the end relative to the current point; ctrlX/Y holds that
                // absolute end, and c_3 and d become isMoreThanHalf and isPositiveArc.
                ctrlX = currentNode.d_3 + currentX
                ctrlY = currentNode.e + currentY

                target.drawArc(
                    arcStartX.toDouble(), arcStartY.toDouble(),
                    ctrlX.toDouble(), ctrlY.toDouble(),
                    currentNode.a.toDouble(),
                    currentNode.b.toDouble(),
                    currentNode.c.toDouble(),
                    currentNode.c_3,
                    currentNode.d
                )
                // Both arc forms finish with the control point equal to the new current point.
                currentX = ctrlX
                currentY = ctrlY
            }
            is hk3.a_2 -> {
                target.drawArc(
                    currentX.toDouble(), currentY.toDouble(),
                    currentNode.d_3.toDouble(), currentNode.e.toDouble(),
                    currentNode.a.toDouble(),
                    currentNode.b.toDouble(),
                    currentNode.c.toDouble(),
                    currentNode.c_3,
                    currentNode.d
                )

                currentX = currentNode.d_3
                currentY = currentNode.e
                ctrlX = currentX
                ctrlY = currentY
            }
            else -> {}
        }

        // Recorded after every node so the next node can read this node's a and b flags.
        prevNode = currentNode
    }
}
