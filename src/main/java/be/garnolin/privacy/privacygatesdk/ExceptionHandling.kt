/*
 * Top-level handler that logs uncaught coroutine exceptions under the SDK's log tag.
 */
package be.garnolin.privacy.privacygatesdk

import android.util.Log
import kotlinx.coroutines.CoroutineExceptionHandler

val exceptionHandler = CoroutineExceptionHandler { _, exception ->
    Log.e("PRIVACY_GATE_SDK", "Uncaught exception in coroutine", exception)
}
