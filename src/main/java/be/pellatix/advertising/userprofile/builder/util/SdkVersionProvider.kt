/*
 * Supplies the SDK version as a fixed string built into the library.
 */
package be.pellatix.advertising.userprofile.builder.util

internal object SdkVersionProvider {
    fun version(): String {
        return "10.2.8"
    }
}
