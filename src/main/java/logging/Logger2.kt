package logging

import android.util.Log

/** The tracking SDK's logger: warnings with an optional cause, under the SDK's tag. */
object Logger2 {
    private const val TAG = "DPGTrackingSDK"

    fun log(message: String, throwable: Throwable?) {
        Log.w(TAG, message, throwable)
    }
}
