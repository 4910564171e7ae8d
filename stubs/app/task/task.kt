// Stands for CameraX under app.task: CameraRepository is camera-core's CameraRepository, ImageSource its
// ImageReaderProxy.
package app.task

typealias CameraRepository = androidx.camera.core.impl.CameraRepository
typealias ImageSource = androidx.camera.core.impl.ImageReaderProxy
