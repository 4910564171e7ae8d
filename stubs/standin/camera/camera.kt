// A plain stand-in for the device camera, for hosts that have none (Robolectric): CameraX's camera
// source (its camera factory, surface manager and use-case defaults, installed with
// ProcessCameraProvider.configureInstance) with one back camera that shows a fixed picture. An
// ImageAnalysis bound to it receives that picture as YUV_420_888 frames, a few times a second, while
// the camera is bound; a Preview gets no frames. What the analyser makes of a frame is its own affair.
package standin.camera

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.util.Range
import android.util.Rational
import android.util.Size
import android.view.Surface
import androidx.camera.core.CameraIdentifier
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraState
import androidx.camera.core.CameraXConfig
import androidx.camera.core.DynamicRange
import androidx.camera.core.ExposureState
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.ImageReaderProxyProvider
import androidx.camera.core.ImmutableImageInfo
import androidx.camera.core.TorchState
import androidx.camera.core.UseCase
import androidx.camera.core.ZoomState
import androidx.camera.core.concurrent.CameraCoordinator
import androidx.camera.core.impl.AttachedSurfaceInfo
import androidx.camera.core.impl.CameraCaptureCallback
import androidx.camera.core.impl.CaptureConfig
import androidx.camera.core.impl.CameraControlInternal
import androidx.camera.core.impl.CameraDeviceSurfaceManager
import androidx.camera.core.impl.CameraFactory
import androidx.camera.core.impl.CameraInfoInternal
import androidx.camera.core.impl.CameraInternal
import androidx.camera.core.impl.ConstantObservable
import androidx.camera.core.impl.EncoderProfilesProvider
import androidx.camera.core.impl.ImageAnalysisConfig
import androidx.camera.core.impl.ImageReaderProxy
import androidx.camera.core.impl.LiveDataObservable
import androidx.camera.core.impl.MutableOptionsBundle
import androidx.camera.core.impl.Observable
import androidx.camera.core.impl.OptionsBundle
import androidx.camera.core.impl.Quirks
import androidx.camera.core.impl.SessionConfig
import androidx.camera.core.impl.StreamSpec
import androidx.camera.core.impl.StreamUseCase
import androidx.camera.core.impl.SurfaceConfig
import androidx.camera.core.impl.SurfaceStreamSpecQueryResult
import androidx.camera.core.impl.TagBundle
import androidx.camera.core.impl.Timebase
import androidx.camera.core.impl.UseCaseConfig
import androidx.camera.core.impl.UseCaseConfigFactory
import androidx.camera.core.internal.ImmutableZoomState
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import java.nio.ByteBuffer
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/** The stand-in camera; [install] before the app asks CameraX for its camera provider. */
object StandInCamera {
    private const val ID = "0"
    private val resolution = Size(640, 480)

    /** Makes a camera that shows [picture] the one CameraX finds; [uninstall] ends it. */
    fun install(picture: Bitmap) {
        val camera = Camera(picture)
        ProcessCameraProvider.configureInstance(
            CameraXConfig.Builder()
                .setCameraFactoryProvider { _, _, _, _, _, _ -> Factory(camera) }
                .setDeviceSurfaceManagerProvider { _, _, _ -> SurfaceManager }
                .setUseCaseConfigFactoryProvider { UseCaseDefaults(camera) }
                .build()
        )
    }

    /** Shuts CameraX down, so the next provider is configured anew. */
    fun uninstall() {
        ProcessCameraProvider.shutdown().get(10, TimeUnit.SECONDS)
    }

    private class Factory(private val camera: Camera) : CameraFactory {
        override fun getCamera(cameraId: String): CameraInternal = camera
        override fun getAvailableCameraIds(): Set<String> = setOf(ID)
        override fun getCameraCoordinator(): CameraCoordinator = Coordinator
        override fun getCameraManager(): Any? = null
        override fun getCameraPresenceSource(): Observable<List<CameraIdentifier>> =
            ConstantObservable.withValue(listOf(CameraIdentifier.create(ID)))
        override fun onCameraIdsUpdated(cameraIds: List<String>) {}
    }

    /** One camera at a time: no concurrent cameras. */
    private object Coordinator : CameraCoordinator {
        override fun getConcurrentCameraSelectors(): List<List<CameraSelector>> = emptyList()
        override fun getActiveConcurrentCameraInfos(): List<CameraInfo> = emptyList()
        override fun setActiveConcurrentCameraInfos(cameraInfos: List<CameraInfo>) {}
        override fun getPairedConcurrentCameraId(cameraId: String): String? = null
        override fun getCameraOperatingMode(): Int = CameraCoordinator.CAMERA_OPERATING_MODE_SINGLE
        override fun setCameraOperatingMode(cameraOperatingMode: Int) {}
        override fun addListener(listener: CameraCoordinator.ConcurrentCameraModeListener) {}
        override fun removeListener(listener: CameraCoordinator.ConcurrentCameraModeListener) {}
        override fun shutdown() {}
        override fun onCamerasUpdated(cameraIds: List<String>) {}
    }

    /** Every stream gets the camera's one resolution. */
    private object SurfaceManager : CameraDeviceSurfaceManager {
        override fun transformSurfaceConfig(
            cameraMode: Int, cameraId: String, imageFormat: Int, size: Size, streamUseCase: StreamUseCase,
        ): SurfaceConfig = SurfaceConfig.create(SurfaceConfig.getConfigType(imageFormat), SurfaceConfig.ConfigSize.PREVIEW)

        override fun getSuggestedStreamSpecs(
            cameraMode: Int,
            cameraId: String,
            existingSurfaces: List<AttachedSurfaceInfo>,
            newUseCaseConfigsSupportedSizeMap: Map<UseCaseConfig<*>, List<Size>>,
            isPreviewStabilizationOn: Boolean,
            hasVideoCapture: Boolean,
            isFeatureComboInvocation: Boolean,
            findMaxSupportedFrameRate: Boolean,
        ) = SurfaceStreamSpecQueryResult(
            newUseCaseConfigsSupportedSizeMap.keys.associateWith { StreamSpec.builder(resolution).build() },
            existingSurfaces.associateWith { StreamSpec.builder(it.size).build() },
            30,
        )

        override fun onCamerasUpdated(cameraIds: List<String>) {}
    }

    /** What CameraX adds to each use case's own options: no session settings, and the analysis reads the picture. */
    private class UseCaseDefaults(private val camera: Camera) : UseCaseConfigFactory {
        override fun getConfig(captureType: UseCaseConfigFactory.CaptureType, captureMode: Int) =
            OptionsBundle.from(MutableOptionsBundle.create().apply {
                insertOption(UseCaseConfig.OPTION_SESSION_CONFIG_UNPACKER, SessionConfig.OptionUnpacker { _, _, _ -> })
                insertOption(UseCaseConfig.OPTION_CAPTURE_CONFIG_UNPACKER, CaptureConfig.OptionUnpacker { _, _ -> })
                if (captureType == UseCaseConfigFactory.CaptureType.IMAGE_ANALYSIS) {
                    insertOption(ImageAnalysisConfig.OPTION_IMAGE_READER_PROXY_PROVIDER, ImageReaderProxyProvider { width, height, _, maxImages, _ ->
                        Frames(camera.picture, width, height, maxImages)
                    })
                }
            })
    }

    /** The back camera; it opens when use cases are attached and closes when the last one goes. */
    private class Camera(val picture: Bitmap) : CameraInternal {
        private val state = LiveDataObservable<CameraInternal.State>().apply { postValue(CameraInternal.State.CLOSED) }
        private val attached = LinkedHashSet<UseCase>()
        private val info = Info(this)

        override fun open() = state.postValue(CameraInternal.State.OPEN)
        override fun close() = state.postValue(CameraInternal.State.CLOSED)
        /**
         * Release completes at once, since this camera holds no device; in CameraX a real camera's
         * release future completes only once the device has been closed.
         */
        override fun release(): ListenableFuture<Void> = Futures.immediateFuture(null)
        override fun getCameraState(): Observable<CameraInternal.State> = state

        override fun attachUseCases(useCases: Collection<UseCase>) {
            for (useCase in useCases.filter { attached.add(it) }) {
                useCase.onSessionStart()
                useCase.onCameraControlReady()
            }
            open()
        }

        override fun detachUseCases(useCases: Collection<UseCase>) {
            for (useCase in useCases.filter { attached.remove(it) }) useCase.onSessionStop()
            if (attached.isEmpty()) close()
        }

        /**
         * Zoom, focus, torch and exposure requests go to CameraX's empty control, which accepts
         * them and does nothing, so the fixed torch, zoom and exposure states in Info never change
         * as they would on a device.
         */
        override fun getCameraControlInternal(): CameraControlInternal = CameraControlInternal.DEFAULT_EMPTY_INSTANCE
        override fun getCameraInfoInternal(): CameraInfoInternal = info
        override fun onUseCaseActive(useCase: UseCase) {}
        override fun onUseCaseInactive(useCase: UseCase) {}
        override fun onUseCaseUpdated(useCase: UseCase) {}
        override fun onUseCaseReset(useCase: UseCase) {}
    }

    /** A fixed-focus back camera without flash, zoom or exposure control, at [resolution] only. */
    private class Info(private val camera: Camera) : CameraInfoInternal {
        override fun getCameraId() = ID
        override fun getLensFacing() = CameraSelector.LENS_FACING_BACK
        override fun getCameraCharacteristics(): Any = camera
        override fun getPhysicalCameraCharacteristics(physicalCameraId: String): Any? = null
        override fun addSessionCaptureCallback(executor: Executor, callback: CameraCaptureCallback) {}
        override fun removeSessionCaptureCallback(callback: CameraCaptureCallback) {}
        override fun getCameraQuirks() = Quirks(emptyList())
        override fun getEncoderProfilesProvider(): EncoderProfilesProvider = EncoderProfilesProvider.EMPTY
        override fun getTimebase() = Timebase.UPTIME
        override fun getSupportedOutputFormats(): Set<Int> = setOf(ImageFormat.YUV_420_888, ImageFormat.PRIVATE, ImageFormat.JPEG)
        override fun getSupportedResolutions(format: Int) = listOf(resolution)
        override fun getSupportedHighResolutions(format: Int) = emptyList<Size>()
        override fun getSupportedDynamicRanges() = setOf(DynamicRange.SDR)
        override fun isHighSpeedSupported() = false
        override fun getSupportedHighSpeedFrameRateRanges() = emptySet<Range<Int>>()
        override fun getSupportedHighSpeedFrameRateRangesFor(size: Size) = emptySet<Range<Int>>()
        override fun getSupportedHighSpeedResolutions() = emptyList<Size>()
        override fun getSupportedHighSpeedResolutionsFor(fpsRange: Range<Int>) = emptyList<Size>()
        override fun getSensorRect() = Rect(0, 0, resolution.width, resolution.height)
        override fun isPreviewStabilizationSupported() = false
        override fun isVideoStabilizationSupported() = false
        override fun getSensorRotationDegrees() = 0
        override fun getSensorRotationDegrees(relativeRotation: Int) = 0
        override fun hasFlashUnit() = false
        override fun getTorchState(): LiveData<Int> = MutableLiveData(TorchState.OFF)
        override fun getZoomState(): LiveData<ZoomState> = MutableLiveData(ImmutableZoomState.create(1f, 1f, 1f, 0f))
        override fun getExposureState(): ExposureState = NoExposureControl
        /**
         * Always a new LiveData fixed at OPEN, whatever open() and close() have posted to the
         * internal state; a real camera's CameraState follows its opening and closing.
         */
        override fun getCameraState(): LiveData<CameraState> = MutableLiveData(CameraState.create(CameraState.Type.OPEN))
        override fun getImplementationType() = CameraInfo.IMPLEMENTATION_TYPE_FAKE
        override fun getCameraSelector() = CameraSelector.DEFAULT_BACK_CAMERA
    }

    private object NoExposureControl : ExposureState {
        override fun getExposureCompensationIndex() = 0
        override fun getExposureCompensationRange() = Range(0, 0)
        override fun getExposureCompensationStep() = Rational.ZERO
        override fun isExposureCompensationSupported() = false
    }

    /**
     * The analysis' image source: every 100 ms a frame of [picture], fitted into the frame by nearest
     * pixel, while a listener is set and fewer than [maxImages] frames are held.
     */
    private class Frames(picture: Bitmap, private val frameWidth: Int, private val frameHeight: Int, private val maxImages: Int) : ImageReaderProxy {
        private val luminance = ByteArray(frameWidth * frameHeight).also { y ->
            for (row in 0 until frameHeight) for (column in 0 until frameWidth) {
                val pixel = picture.getPixel(column * picture.width / frameWidth, row * picture.height / frameHeight)
                y[row * frameWidth + column] = ((Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000).toByte()
            }
        }
        private val surface = Surface(SurfaceTexture(false))
        private val timer = Executors.newSingleThreadScheduledExecutor { Thread(it, "StandInCamera").apply { isDaemon = true } }
        private var tick: ScheduledFuture<*>? = null
        private var held = 0

        /**
         * The latest image is just the next one: no older frame is dropped, unlike
         * ImageReader.acquireLatestImage, which discards older queued images.
         */
        override fun acquireLatestImage(): ImageProxy? = acquireNextImage()

        @Synchronized
        override fun acquireNextImage(): ImageProxy? {
            if (held >= maxImages) return null
            held++
            return Frame(System.nanoTime())
        }

        override fun close() {
            clearOnImageAvailableListener()
            timer.shutdownNow()
        }

        override fun getHeight() = frameHeight
        override fun getWidth() = frameWidth
        override fun getImageFormat() = ImageFormat.YUV_420_888
        override fun getMaxImages() = maxImages
        /**
         * Nothing is ever drawn into this surface; frames come only from the timer below, while a
         * real ImageReader's surface is the one the camera fills.
         */
        override fun getSurface() = surface

        @Synchronized
        override fun setOnImageAvailableListener(listener: ImageReaderProxy.OnImageAvailableListener, executor: Executor) {
            tick?.cancel(false)
            // Frames are offered every 100 ms whether or not the previous one was taken, and a
            // second listener replaces the first.
            tick = timer.scheduleWithFixedDelay({ executor.execute { listener.onImageAvailable(this) } }, 100, 100, TimeUnit.MILLISECONDS)
        }

        @Synchronized
        override fun clearOnImageAvailableListener() {
            tick?.cancel(false)
            tick = null
        }

        @Synchronized
        private fun release() {
            held--
        }

        /** One frame: the picture's luminance, and neutral colour planes at half resolution. */
        private inner class Frame(private val timestamp: Long) : ImageProxy {
            private var crop = Rect(0, 0, frameWidth, frameHeight)
            private val planes = arrayOf(
                Plane(ByteBuffer.wrap(luminance.copyOf()), frameWidth, 1),
                Plane(ByteBuffer.wrap(ByteArray(frameWidth * frameHeight / 4) { -128 }), frameWidth / 2, 1),
                Plane(ByteBuffer.wrap(ByteArray(frameWidth * frameHeight / 4) { -128 }), frameWidth / 2, 1),
            )

            override fun close() = release()
            override fun getCropRect() = crop
            override fun setCropRect(rect: Rect?) {
                crop = rect ?: Rect(0, 0, frameWidth, frameHeight)
            }
            override fun getFormat() = ImageFormat.YUV_420_888
            override fun getHeight() = frameHeight
            override fun getWidth() = frameWidth
            override fun getPlanes(): Array<ImageProxy.PlaneProxy> = arrayOf(*planes)
            override fun getImageInfo(): ImageInfo = ImmutableImageInfo.create(TagBundle.emptyBundle(), timestamp, 0, Matrix(), 0)
            /**
             * No media Image, unlike the proxies CameraX makes from an ImageReader, which wrap an
             * android.media.Image; only the planes carry the picture.
             */
            override fun getImage() = null
        }

        private class Plane(private val buffer: ByteBuffer, private val rowStride: Int, private val pixelStride: Int) : ImageProxy.PlaneProxy {
            override fun getRowStride() = rowStride
            override fun getPixelStride() = pixelStride
            override fun getBuffer() = buffer
        }
    }
}
