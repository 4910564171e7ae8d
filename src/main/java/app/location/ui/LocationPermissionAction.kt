/*
 * Chooses, on each invocation as a zero-argument function such as a click handler, between running
 * a callback and launching a permission request. The granted flag is a shared reference read on
 * every call, so a value set later by another holder of the same reference changes the next
 * outcome.
 */
package app.location.ui

import android.Manifest
import androidx.activity.result.ActivityResultLauncher
import kotlin.jvm.internal.Ref

/**
 * Calls [onGranted] when the location permission is known to be granted, otherwise asks for it.
 * With a [mode] other than 0 a missing [onGranted] is skipped.
 */
class LocationPermissionAction(
    val granted: Ref.BooleanRef,
    val onGranted: (() -> Unit)?,
    val permissionLauncher: ActivityResultLauncher<Array<String>>,
    val mode: Int,
) : () -> Unit {
    override fun invoke(): Unit {
        when (this.mode) {
            0 -> {
                if (this.granted.element) {
                    // In mode 0, a null onGranted throws a NullPointerException here.
                    this.onGranted!!()
                } else {
                    // Asks for both fine and coarse location. The result goes to the launcher's
                    // own callback, not to this class.
                    this.permissionLauncher.launch(
                        arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                        )
                    )
                }
            }
            else -> {
                if (this.granted.element) {
                    this.onGranted?.invoke()
                } else {
                    this.permissionLauncher.launch(
                        arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                        )
                    )
                }
            }
        }
    }
}
