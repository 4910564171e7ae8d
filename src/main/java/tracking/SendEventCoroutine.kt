package tracking

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.jobs.b5_2

// Reports the event in the background, then runs the wrapped block with the same arguments.
public fun <R> sendEvent(
    scope: CoroutineScope,
    block: suspend (String, Int) -> R,
    category: String,
    action: String,
    hostState: b5_2,
): suspend (String, Int) -> R = { name, value ->
    scope.launch {
        // This launch is not awaited, so block runs before the message has necessarily been shown.
        showEventMessage(name, category, action, hostState)
    }
    block(name, value)
}
