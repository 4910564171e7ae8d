// Stands for CameraX under the package camera: CameraRuntime is camera-core's CameraX.
package camera

typealias CameraRuntime = androidx.camera.core.CameraX
