// Stands for Crashlytics' log task (CrashlyticsCore.log's lambda): CoreTask(core, elapsed, message, _) writes
// the message through FirebaseCrashlytics.log.
package crashcore

class CoreTask(val core: reporting.CrashReporter.Core, val elapsed: Long, val message: String, val kind: Int) : Runnable {
    override fun run() = com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(message)
}
