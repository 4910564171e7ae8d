/*
 * When run, passes the stored value to the callback as a successful Result, whatever kind holds.
 */
package app.ads4

class CallbackRunnable(
    val callback: (Result<Any?>) -> Unit,
    val kind: Int,
    val value: Any?
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                callback.invoke(Result.success(value))
            }
            else -> {
                callback.invoke(Result.success(value))
            }
        }
    }

}
