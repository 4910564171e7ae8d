// Stands for camera-core's immediate futures under the package immediatefutures: ImmediateResult.COMPLETED is
// Futures.immediateFuture(null), a future already done.
package immediatefutures

object ImmediateResult {
    val COMPLETED: com.google.common.util.concurrent.ListenableFuture<Void?>
        get() = androidx.camera.core.impl.utils.futures.Futures.immediateFuture(null)
}
