package app.util2

import java.util.concurrent.Executors

/** Runs tasks one after another off the calling thread. */
object AsyncRunner {
    private val executor = Executors.newSingleThreadExecutor()

    fun run(task: Runnable) = executor.execute(task)
}
