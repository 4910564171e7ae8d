/*
 * Maintains a scatter map whose values are either a single scope or a MutableScatterSet of scopes.
 * Adding a second scope promotes a single value to a set, and removing drops a key once nothing is
 * left. Also computes relative camera image rotations and converts Surface rotation constants to
 * degrees.
 */
package app.ui2

import android.view.Surface
import androidx.collection.MutableScatterMap
import androidx.collection.MutableScatterSet
import app.util2.cd_2

object ScopeMapUtils {

    // A key maps either to a single scope or to a set of scopes.
    @JvmStatic
    fun addScope(map: MutableScatterMap<Any, Any>, keyToFrameMap: Any, scope: Any) {
        // Adding the same scope object again leaves a single value unchanged, while a different
        // object turns the value into a two-element set.
        map.compute(keyToFrameMap) { _, scopes ->
            when (scopes) {
                null -> scope
                is MutableScatterSet<*> -> {
                    @Suppress("UNCHECKED_CAST")
                    (scopes as MutableScatterSet<Any>).add(scope)
                    scopes
                }

                else -> if (scopes !== scope) {
                    MutableScatterSet<Any>().apply {
                        add(scopes)
                        add(scope)
                    }
                } else {
                    scopes
                }
            }
        }
    }

    @JvmStatic
    fun createScopeMap(): MutableScatterMap<Any, Any> {
        return MutableScatterMap()
    }

    @JvmStatic
    fun getRelativeImageRotation(destRotationDegrees: Int, sourceRotationDegrees: Int, isOppositeFacing: Boolean): Int {
        // Example with dest 90 and source 270: opposite facing gives (270 - 90 + 360) % 360 = 180,
        // and same facing gives (270 + 90) % 360 = 0.
        val result = if (isOppositeFacing) {
            (sourceRotationDegrees - destRotationDegrees + 360) % 360
        } else {
            (sourceRotationDegrees + destRotationDegrees) % 360
        }
        if (cd_2.g(2, "CameraOrientationUtil")) {
            cd_2.a(
                "CameraOrientationUtil",
                "getRelativeImageRotation: destRotationDegrees=$destRotationDegrees, " +
                    "sourceRotationDegrees=$sourceRotationDegrees, " + "isOppositeFacing=$isOppositeFacing, " + "result=$result"
            )
        }
        return result
    }

    @JvmStatic
    fun removeScope(map: MutableScatterMap<Any, Any>, keyToFrameMap: Any, scope: Any): Boolean {
        val scopes = map[keyToFrameMap] ?: return false
        if (scopes is MutableScatterSet<*>) {
            @Suppress("UNCHECKED_CAST") scopes as MutableScatterSet<Any>
            // A set is not turned back into a single value when it shrinks to one element. The key
            // is removed only once the set is empty.
            return scopes.remove(scope).also {
                if (it && scopes.isEmpty()) {
                    map.remove(keyToFrameMap)
                }
            }
        }
        // Unlike addScope, this compares the single value with equals rather than identity.
        return if (scopes == scope) map.remove(keyToFrameMap).let { true } else false
    }

    @JvmStatic
    fun removeScopeFromAll(map: MutableScatterMap<Any, Any>, scope: Any) {
        // Every set loses the scope. An entry is removed when its set becomes empty or when its
        // single value is that very object.
        map.removeIf { _, value ->
            if (value is MutableScatterSet<*>) {
                @Suppress("UNCHECKED_CAST") val set = value as MutableScatterSet<Any>
                set.remove(scope)
                set.isEmpty()
            } else {
                value === scope
            }
        }
    }

    @JvmStatic
    fun surfaceRotationToDegrees(rotation: Int): Int = when (rotation) {
        Surface.ROTATION_0 -> 0
        Surface.ROTATION_90 -> 90
        Surface.ROTATION_180 -> 180
        Surface.ROTATION_270 -> 270
        else -> throw IllegalArgumentException("Unsupported surface rotation: $rotation")
    }
}
