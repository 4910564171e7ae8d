/*
 * A callback bound to a PageListener, whose eventType picks how a result is handled. Type 0 closes
 * the sheet on success, 1 marks it expanded, 2 queues a string on the owner's executor, 3 applies
 * a resize, and any other type only reports errors. In every branch that takes an ActionResult, an
 * AdEvent2 is reported through the sheet's notifyError with its message and action.
 */
package app.dispatch5

import tracker.events.RunnableDispatcher

class StateEventHandler(
    val owner: PageListener,
    val eventType: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (eventType) {
            0 -> {
                // p1 must be an ActionResult here; any other type fails the cast.
                val event = p1 as ActionResult
                when (event) {
                    is AdEvent2 -> owner.sheet.notifyError(
                        event.message,
                        event.action
                    )
                    OfferDetailsRequest -> {
                        PageListener.closeSheet(owner)
                    }
                }
            }
            1 -> {
                val event = p1 as ActionResult
                when (event) {
                    is AdEvent2 -> owner.sheet.notifyError(
                        event.message,
                        event.action
                    )
                    OfferDetailsRequest -> {
                        // The expanded notice goes out before state becomes 3.
                        MultiDelegate.invokeMraid(owner.sheet, "notifyExpanded")
                        owner.state = 3
                    }
                }
            }
            // p1 must be a String. The work runs later on the owner's executor, not during this
            // call.
            2 -> owner.executor.execute(RunnableDispatcher(
                22,
                owner,
                p1 as String
            ))
            3 -> {
                val event = p1 as ResizeResult
                when (event) {
                    is ResizeFailure -> {
                        owner.sheet.notifyError(
                            event.message,
                            "resize"
                        )
                        owner.resizePending = false
                    }
                    is ContextKeys -> {
                        // Notifies first, then applies the new bounds and sets state 4.
                        MultiDelegate.invokeMraid(owner.sheet, "notifyResized")
                        owner.resize(event.x, event.y, event.width, event.height)
                        owner.state = 4
                    }
                }
            }
            else -> {
                val event = p1 as ActionResult
                when (event) {
                    is AdEvent2 -> owner.sheet.notifyError(
                        event.message,
                        event.action
                    )
                    OfferDetailsRequest -> {
                        // Success needs no further action here
                    }
                }
            }
        }
    }

}
