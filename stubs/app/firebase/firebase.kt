// Stands for the thread-name read of firebase-common's executor checks (its lambdas test the current thread's
// name against "Firebase Background Thread #" and "Firebase Blocking Thread #"), named FirebaseThreadChecker.threadName.
package app.firebase

object FirebaseThreadChecker {
    val threadName: String get() = Thread.currentThread().name
}
