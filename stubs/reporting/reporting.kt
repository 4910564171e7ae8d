// Stands for Firebase Crashlytics (its stand-in in com.google.firebase.crashlytics), named reporting.CrashReporter,
// with the inlined shape of its log(message): core.startTime and core.workers.common.submit(task), the task
// (crashcore.CoreTask) writing the message through FirebaseCrashlytics.log.
package reporting

import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashReporter private constructor() {
    val core = Core()

    fun recordException(throwable: Throwable) = FirebaseCrashlytics.getInstance().recordException(throwable)

    class Core {
        val startTime: Long = System.currentTimeMillis()
        val workers = Workers()
    }

    class Workers {
        val common = Worker()
    }

    class Worker {
        fun submit(task: Runnable) = task.run()
    }

    companion object {
        private val instance = CrashReporter()
        @JvmStatic fun getInstance(): CrashReporter = instance
    }
}
