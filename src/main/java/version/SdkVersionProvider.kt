package version

/** The tracking SDK's version as sent in its init request. */
fun interface SdkVersionProvider {
    fun version(): String

    companion object {
        val default = SdkVersionProvider { "5.9.0" }
    }
}
