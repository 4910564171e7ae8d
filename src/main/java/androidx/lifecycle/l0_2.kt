/*
 * Activity callbacks that keep the started count `a` and the resumed count `b` in `m0_2` and turn
 * them into process-level lifecycle events. A pause that leaves no resumed activity schedules the
 * delayed case-0 check. A stop that leaves nothing started emits ON_STOP. The nested class handles
 * the post-start and post-resume increments.
 */
package androidx.lifecycle

import android.app.Activity
import android.os.Build
import android.os.Bundle

class l0_2(
    private val process: m0_2,
) : i_2() {
    override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
        j0_2.a(activity, a(process))
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Below API 29, the tagged ReportFragment is looked up and handed `process.h`. A missing
        // fragment makes the cast throw.
        if (Build.VERSION.SDK_INT < 29) {
            val fragment = activity.fragmentManager
                .findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag")
            (fragment as ReportFragment).a = process.h
        }
    }

    override fun onActivityPaused(activity: Activity) {
        val owner = process
        // When the last resumed activity pauses, ON_PAUSE is deferred by 700 ms. A resume within
        // that time cancels it through `m0_2.a()`.
        if (--owner.b == 0) {
            val handler = owner.e
            handler!!.postDelayed(owner.g, 700L)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        val owner = process
        if (--owner.a == 0 && owner.c) {
            owner.f.e(o_2.ON_STOP)
            owner.d = true
        }
    }

    class a(
        private val process: m0_2,
    ) : i_2() {
        override fun onActivityPostResumed(activity: Activity) {
            process.a()
        }

        override fun onActivityPostStarted(activity: Activity) {
            val owner = process
            // Only the first started activity after a dispatched stop emits ON_START.
            if (++owner.a == 1 && owner.d) {
                owner.f.e(o_2.ON_START)
                owner.d = false
            }
        }
    }
}
