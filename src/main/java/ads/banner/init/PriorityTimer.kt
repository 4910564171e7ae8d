package ads.banner.init

import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The timer of a slot's strategy (Priority.timer): once the strategy's timeout has passed, its state
 * turns true and the selection may take an alternative. Priority's timer was a kind of the merged
 * app/shoppinglist/DispatchingFunction0, which holds no such body.
 */
class PriorityTimer(private val priority: Priority) : () -> Job {
    override fun invoke(): Job = MainScope().launch {
        delay(priority.timeout)
        priority.state.value = true
    }
}
