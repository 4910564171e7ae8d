// Stands for library classes under the package coordination: CameraCoordinator is camera-core's, StartupTask
// the datatransport runtime's WorkInitializer.
package coordination

typealias CameraCoordinator = androidx.camera.core.concurrent.CameraCoordinator
typealias StartupTask = com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
