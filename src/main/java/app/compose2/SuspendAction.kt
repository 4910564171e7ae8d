package app.compose2

import app.jobs.JobSource

// Runs one of several suspend actions on [source], chosen by [variant].
// The `invoke` instance method delegates to the appropriate suspend call.
class SuspendAction(
    private val variant: Int,
    private val source: JobSource,
) {

    @JvmName("invoke")
    suspend operator fun invoke() {
        // Values outside 0..8 fall back to c(), the same as 0, 2 and 4.
        when (variant) {
            0, 2, 4 -> source.c()
            1, 8 -> source.e()
            3, 6 -> source.f()
            5, 7 -> source.b()
            else -> source.c()
        }
    }
}
