package norrelia

import ai.c_2
import android.view.View
import android.view.ViewTreeObserver
import lw.c4_2
import app.dispatch5.g_2
import java.lang.ref.WeakReference

/**
 * Observes when the tracked view is laid out and runs the layout check on the UI thread, once when
 * created and again on every global layout.
 */
class ViewabilityObserver(
    private val trackedViewRef: WeakReference<View>,
    private val runOnUiThreadExecutor: c_2,
    private val deviceUtil: DeviceUtil,
) : ViewTreeObserver.OnGlobalLayoutListener {

    companion object

    @Volatile private var pendingTask: g_2? = null

    private var viewState: s_2? = null

    private val layoutRunnable: c4_2 = c4_2(this, 14)

    init {
        val view = trackedViewRef.get()
        // Registers only while the view exists and its observer is alive; otherwise no check is
        // ever queued.
        if (view != null && view.viewTreeObserver.isAlive) {
            // Instant check view state when observable is created.
            trackedViewRef.get()?.viewTreeObserver?.addOnGlobalLayoutListener(this)
            // Drops any queued run before queuing again, so repeated triggers do not stack up
            // checks.
            runOnUiThreadExecutor.a.removeCallbacks(layoutRunnable)
            runOnUiThreadExecutor.execute(layoutRunnable)
        }
    }

    override fun onGlobalLayout() {
        // Same dequeue-then-queue step as in init, repeated on every layout pass.
        runOnUiThreadExecutor.a.removeCallbacks(layoutRunnable)
        runOnUiThreadExecutor.execute(layoutRunnable)
    }
}
