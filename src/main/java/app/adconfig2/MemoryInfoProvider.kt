package app.adconfig2

/** Memory figures of this process, in bytes, as the Java runtime reports them. */
class MemoryInfoProvider {
    val maxMemory: Long get() = Runtime.getRuntime().maxMemory()
    val freeMemory: Long get() = Runtime.getRuntime().freeMemory()
    val totalMemory: Long get() = Runtime.getRuntime().totalMemory()
}
