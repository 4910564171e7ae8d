// Stands for CameraX under app.task: CameraRepository is camera-core's CameraRepository, ImageSource its
// ImageReaderProxy, ImageAvailableListener that proxy's OnImageAvailableListener.
package app.task

typealias CameraRepository = androidx.camera.core.impl.CameraRepository
typealias ImageSource = androidx.camera.core.impl.ImageReaderProxy
typealias ImageAvailableListener = androidx.camera.core.impl.ImageReaderProxy.OnImageAvailableListener
