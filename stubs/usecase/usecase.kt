// Stands for CameraX under the package usecase: UseCaseConfigFactory is camera-core's.
package usecase

typealias UseCaseConfigFactory = androidx.camera.core.impl.UseCaseConfigFactory
