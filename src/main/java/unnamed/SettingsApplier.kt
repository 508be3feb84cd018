/*
 * Copies the owner's graphics-layer settings onto the given scope, one setter per property: scale,
 * alpha, translation, rotation, shadows, shape, clipping and compositing.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class SettingsApplier(
    private val owner: yr4,
) : Lambda(1), Function1<os1, Unit> {
    override fun invoke(scope: os1) {
        scope.t(owner.scaleX)
        scope.y(owner.scaleY)
        scope.c(owner.alpha)
        scope.p(owner.translationX)
        scope.x(owner.translationY)
        scope.U(owner.shadowElevation)
        scope.q(owner.rotationX)
        scope.r(owner.rotationY)
        scope.u(owner.rotationZ)
        scope.f(owner.cameraDistance)
        scope.B(owner.transformOrigin)
        scope.t0(owner.shape)
        scope.y0(owner.clip)
        // This setter always receives null rather than a value from the owner.
        scope.k(null)
        scope.o0(owner.ambientShadowColor)
        scope.Q0(owner.spotShadowColor)
        scope.l(owner.compositingStrategy)
    }
}
