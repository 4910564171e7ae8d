package app.motion

import app.animation.AnimationRunner
import app.animation.AnimationUtils
import app.fling.FlingFrameHandler
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlin.math.abs

// Runs a decay animation from the given velocity and returns the velocity that is left.
suspend fun flingAnimation(
    initialVelocity: Float,
    spec: FlingSpec,
    owner: FlingOwner
): Float {
    // Magnitudes of 1 or less, and NaN, fail the check and return unchanged without animating.
    if (!(abs(initialVelocity) > 1f)) {
        return initialVelocity
    }
    // Starts at initialVelocity, which is returned unless the frame handler or a cancellation
    // changes it.
    val remaining = Ref.FloatRef()
    remaining.element = initialVelocity
    val lastValue = Ref.FloatRef()
    val decayAnimation = AnimationUtils.createState(0f, initialVelocity, 28)
    try {
        AnimationRunner.runDecay(
            decayAnimation,
            spec.decay,
            false,
            FlingFrameHandler(lastValue, owner, remaining, spec)
        )
    } catch (e: CancellationException) {
        // A cancelled fling keeps the velocity the animation had reached.
        remaining.element = (decayAnimation.velocity() as Number).toFloat()
    }
    return remaining.element
}
