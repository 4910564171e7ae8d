package analytics

/** Whether an impression timer is counting; FINISHED once its time was reached. */
enum class ImpressionState {
    RUNNING,
    PAUSED,
    FINISHED,
}
