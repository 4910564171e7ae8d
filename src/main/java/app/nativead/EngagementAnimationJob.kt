/*
 * A coroutine state machine that launches a carousel engagement animation once. On first entry it
 * returns early unless the model enables the animation, visibleState is false, enabled is true and
 * no owner.job returns true from a(). It then calls g10.d0_2.m with 1000, and after that completes
 * it launches SuspendBlock in coroutineScope.
 */
package app.nativead

import app.coroutine.SuspendBlock
import g10.o1_2
import app.util2.ge_2
import kotlin.Unit
import snapshot.e1_2
import kotlinx.coroutines.CoroutineScope

class EngagementAnimationJob(
    val owner: CarouselViewModel,
    val enabled: Boolean,
    val coroutineScope: CoroutineScope,
    val visibleState: e1_2<Any?>,
    val playbackState: v1.d0_2,
    completion: wx.a_2<Any?>?,
) : yx.i_2(2, completion),
    Function2<Any?, Any?, Any?> {
    var state: Int = 0

    override fun create(value: Any?, completion: wx.a_2<*>): wx.a_2<Unit> =
        EngagementAnimationJob(
            owner,
            enabled,
            coroutineScope,
            visibleState,
            playbackState,
            completion as wx.a_2<Any?>,
        )

    /**
     * Each invoke builds a fresh instance through create, so every run starts at state 0.
     */
    override fun invoke(value: Any?, completion: Any?): Any? =
        (create(value as CoroutineScope, completion as wx.a_2<*>) as EngagementAnimationJob).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        val suspendedFlag = xx.a_2.COROUTINE_SUSPENDED
        when (state) {
            0 -> {
                ge_2.d(result)
                if (!owner.nativeAdModel.engagementAnimation) {
                    return Unit
                }

                if (visibleState.value as Boolean) {
                    return Unit
                }

                if (!enabled) {
                    return Unit
                }

                val job: o1_2? = owner.job
                if (job != null && job.a()) {
                    return Unit
                }

                // state is set to 1 before the call, so a suspended run resumes straight at the
                // launch; the gates are not checked again.
                state = 1
                if (g10.d0_2.m(1000L, this) === suspendedFlag) {
                    return suspendedFlag
                }
            }

            1 -> ge_2.d(result)
            else -> throw IllegalStateException(
                "call to 'resume' before 'invoke' with coroutine",
            )
        }

        // The a() check above reads this stored job on later runs.
        owner.job = g10.d0_2.A(
            coroutineScope,
            null,
            SuspendBlock(16, playbackState, visibleState, null),
            3,
        )
        return Unit
    }
}
