/*
 * Runs an array of step kinds in order against one handler and context, suspending on each primary
 * or secondary step before moving to the next.
 */
package app.folders

import app.folders.StepContext
import app.folders.StepHandler
import app.folders.StepKind

internal class StepSequenceRunner(
    private val steps: Array<StepKind>,
    private val initialHandler: StepHandler,
    private val initialContext: StepContext,
) {
    suspend fun run() {
        var idx = 0
        val context = initialContext
        val handler = initialHandler

        // Each step gets its position in the sequence; handler and context stay the same throughout.
        for (kind in steps) {
            when (kind) {
                // Skipped steps still advance idx, so indices match array positions: for [Primary,
                // Skip, Secondary], the handlers receive 0 and 2.
                StepKind.Skip -> Unit
                StepKind.Primary -> {
                    handler.runPrimaryStep(context, idx)
                }
                StepKind.Secondary -> {
                    handler.runSecondaryStep(context, idx)
                }
            }
            idx += 1
        }
    }
}
