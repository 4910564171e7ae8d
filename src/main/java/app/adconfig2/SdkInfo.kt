/*
 * Returns a fixed version string as this list item's value.
 */
package app.adconfig2

import version.SdkVersionProvider

data class SdkInfo(val sdkVersionProvider: SdkVersionProvider) : ListHelper() {

    override fun value(): String {
        return "10.15.1"
    }
}
