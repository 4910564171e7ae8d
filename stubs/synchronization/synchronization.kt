// Stands for the datatransport runtime under the package synchronization: GuardedWork is
// SynchronizationGuard.CriticalSection.
package synchronization

typealias GuardedWork = com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection<Any?>
