/*
 * Starts a live bid request for one ad unit by scheduling a timeout runnable for the listener on
 * scheduledExecutor and, separately, queuing a CdbCallTask on executor. The timeout is scheduled
 * whether or not the call has finished.
 */
package task.dispatch

import com.criteo.publisher.context.ContextData
import com.criteo.publisher.d0_2
import com.criteo.publisher.e0_2

import task.model.CacheAdUnit
import task.model.CdbRequestFactory
import task.model.SdkConfig

import java.util.concurrent.Executor
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

import kotlin.collections.b0_2

/**
 * Runs live CDB calls on [executor] and schedules the listener's timeout on [scheduledExecutor].
 */
class CdbCallScheduler(
    val pubSdkApi: PubSdkApi,
    val cdbRequestFactory: CdbRequestFactory,
    val clock: d0_2,
    val executor: Executor,
    val scheduledExecutor: ScheduledExecutorService,
    val config: SdkConfig,
) {

    fun requestBid(cacheAdUnit: CacheAdUnit, contextData: ContextData, liveCdbCallListener: e0_2) {
        // The delay is liveTimeoutMillis from remote config, or 8000 ms when that is null. It is
        // scheduled before the call is queued.
        scheduledExecutor.schedule(
            SwitchRunnable(liveCdbCallListener, 0),
            (config.remoteConfig.liveTimeoutMillis ?: 8000).toLong(),
            TimeUnit.MILLISECONDS,
        )
        // The ad unit is wrapped with b0_2.c before it goes to the task.
        executor.execute(
            CdbCallTask(pubSdkApi, cdbRequestFactory, clock, b0_2.c(cacheAdUnit), contextData, liveCdbCallListener)
        )
    }
}
