package app.compose

/** Runs a suspend block where a caller holds it as an object (a decompiled suspend lambda). */
object SuspendCalls {
    suspend fun call(block: suspend () -> Unit) = block()
}
