package app.animation

import snapshot.MutableStateImpl
import app.ui.MutableValue

/**
 * Holds a value that can be animated towards a target with [animateTo] or changed
 * directly with [snapTo]. Vector components can be kept within bounds through [coerceInBounds].
 *
 * @param initialValue the initial value of this state.
 * @param converter converts between the value and its [MotionVector] form.
 */
class AnimatableState(
    initialValue: Any?,
    val converter: ValueConverter,
    val initialInternalState: Any? = null
) {
    /**
     * The context holds the value, the velocity vector (internalState) and the last frame time.
     */
    val context: AnimatableContext = AnimatableContext(converter, initialValue, null, 60)

    /**
     * Whether the animation is currently running.
     */
    val isRunning: MutableValue = androidx.compose.runtime.d_2.j(false)

    /**
     * Observable state holding the initial value.
     */
    val currentValue: MutableValue = androidx.compose.runtime.d_2.j(initialValue)

    /**
     * animateTo and snapTo both run through this lock.
     */
    val mutex = MutationLock()
    val defaultSpec: DefaultSpec = DefaultSpec(initialInternalState, 3)

    // Sentinel values to denote that no bounds have been set.
    val lowerBoundVector: MotionVector
    /**
     * At first the bounds are the sentinels themselves, and coerceInBounds skips clamping while
     * both still equal them.
     */
    val upperBoundVector: MotionVector
    val lowerBound: MotionVector
    val upperBound: MotionVector

    init {
        // The sentinels are chosen by the dimension of the velocity vector. Anything that is not
        // 1D, 2D or 3D gets the 4D sentinels.
        lowerBoundVector = when (context.internalState) {
            is MotionVector1D -> VectorBounds.lower1D
            is MotionVector2D -> VectorBounds.lower2D
            is MotionVector3D -> VectorBounds.lower3D
            else -> VectorBounds.lower4D
        }
        upperBoundVector = when (context.internalState) {
            is MotionVector1D -> VectorBounds.upper1D
            is MotionVector2D -> VectorBounds.upper2D
            is MotionVector3D -> VectorBounds.upper3D
            else -> VectorBounds.upper4D
        }
        lowerBound = lowerBoundVector
        upperBound = upperBoundVector
    }

    /**
     * Returns the value held by [context].
     */
    val value: Any?
        get() = (context.valueState as MutableStateImpl).value

    /**
     * Animates from [value] to [targetValue] with [animationSpec], starting with the velocity
     * currently held by [context]. The animation runs through [mutex].
     *
     * @param targetValue the target value of the animation
     * @param animationSpec the spec that drives the change; defaults to [defaultSpec].
     */
    suspend fun animateTo(
        targetValue: Any?,
        animationSpec: MotionSpec = defaultSpec
    ): Any? {
        // The start velocity goes through the converter and back into a vector for TargetMotion.
        val velocity = converter.convertFromVector(context.internalState)
        val startValue = value
        val anim = TargetMotion(
            animationSpec,
            converter,
            startValue,
            targetValue,
            converter.convertToVector(velocity) as MotionVector
        )
        // The last frame time is read before the lock is taken.
        val startTime = context.lastFrameTime
        return MutationLock.mutate(
            mutex,
            AnimateToBlock(this, velocity, anim, startTime, null)
        )
    }

    /**
     * Changes the value directly to [targetValue], without running any animation.
     *
     * @param targetValue the value to take on immediately
     */
    suspend fun snapTo(targetValue: Any?) {
        MutationLock.mutate(mutex, SnapTo(0, this, targetValue, null))
    }

    companion object {
        /**
         * Clamps each component of [value] into the bounds of [state], if bounds other than the
         * sentinels are set; returns [value] unchanged when nothing was clamped.
         */
        @JvmStatic
        fun coerceInBounds(state: AnimatableState, value: Any?): Any? {
            val converter = state.converter
            val upperBound = state.upperBound
            val lowerBound = state.lowerBound
            // With bounds [0, 10], a component of 12 becomes 10 and one of -3 becomes 0.
            // Components inside the bounds stay as they are.
            return if (lowerBound != state.lowerBoundVector || upperBound != state.upperBoundVector) {
                val vector = converter.convertToVector(value) as MotionVector
                var isCoerced = false

                for (i in 0 until vector.size) {
                    if (vector.get(i) < lowerBound.get(i) || vector.get(i) > upperBound.get(i)) {
                        vector.set(vector.get(i).coerceIn(lowerBound.get(i), upperBound.get(i)), i)
                        isCoerced = true
                    }
                }

                // When nothing was clamped, the original value is returned without being converted
                // back.
                if (isCoerced) converter.convertFromVector(vector) else value
            } else value
        }

        /**
         * Resets the velocity held by the context, clears its last frame time and marks
         * the animation as not running.
         */
        @JvmStatic
        fun reset(state: AnimatableState) {
            val context = state.context
            context.internalState.reset()
            // Long.MIN_VALUE marks that no frame has been recorded yet.
            context.lastFrameTime = Long.MIN_VALUE
            (state.isRunning as MutableStateImpl).value = false
        }
    }
}
