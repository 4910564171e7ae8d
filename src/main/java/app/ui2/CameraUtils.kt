package app.ui2

import android.hardware.camera2.CameraCharacteristics
import android.os.Build

/**
 * Collects the items of every element into one set, or returns null if an element has none.
 */
fun Iterable<k00.q_2>.flattenSets(): HashSet<Any?>? {
    val result = hashSetOf<Any?>()
    for (holder in this) {
        // One holder with no items makes the whole result null, even after others were added. An
        // empty receiver gives an empty set.
        val items = holder.f() ?: return null
        result.addAll(items)
    }
    return result
}

/**
 * Under Robolectric this is always true without querying the camera. Missing capabilities count as
 * false. The camera exception is wrapped and rethrown.
 */
fun isBackwardCompatible(cameraId: String, cameraManager: y.q_2) = try {
    Build.FINGERPRINT == "robolectric" || cameraManager.b(cameraId).a(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES)?.any {
        it == CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE
    } ?: false
} catch (e: y.a_2) {
    throw e0.b1_2(e0.r_2(e))
}
