/*
 * Shares one fixed pool of four threads, handed out only as an Executor, so callers see no
 * shutdown or futures.
 */
package nl.selsaren.optoutadvertising.sdk.di

import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Provides an executor for the sdk.
 */
internal object ExecutorServiceModule {

    private val executorService: ExecutorService = Executors.newFixedThreadPool(4)

    val executor: Executor
        get() = executorService
}
