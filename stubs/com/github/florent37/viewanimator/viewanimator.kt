// Stands for com.github.florent37:viewanimator (not served by the registry): the chained
// animate(view).alpha(..).andAnimate(view)...duration(ms).start() calls, on a plain AnimatorSet.
package com.github.florent37.viewanimator

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

class ViewAnimator {
    internal val animators = ArrayList<Animator>()
    /**
     * The default duration here is 300 ms, unlike the ViewAnimator library, where an animation
     * with no duration set runs for 3000 ms.
     */
    internal var durationMillis = 300L

    fun start(): ViewAnimator {
        val set = AnimatorSet()
        set.playTogether(animators)
        set.duration = durationMillis
        set.start()
        return this
    }

    companion object {
        @JvmStatic
        fun animate(vararg views: View): AnimationBuilder = AnimationBuilder(ViewAnimator(), views)
    }
}

class AnimationBuilder(private val viewAnimator: ViewAnimator, private val views: Array<out View>) {
    fun alpha(vararg values: Float): AnimationBuilder {
        for (view in views) viewAnimator.animators.add(ObjectAnimator.ofFloat(view, "alpha", *values))
        return this
    }

    fun andAnimate(vararg views: View): AnimationBuilder = AnimationBuilder(viewAnimator, views)

    fun duration(millis: Long): AnimationBuilder {
        viewAnimator.durationMillis = millis
        return this
    }

    fun start(): ViewAnimator = viewAnimator.start()
}
