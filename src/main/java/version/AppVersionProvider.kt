package version

import android.content.Context

/** The host app's version name, empty when absent. */
fun interface AppVersionProvider {
    fun version(context: Context): String

    companion object {
        val default = AppVersionProvider { context ->
            context.packageManager.getPackageInfo(context.packageName, 0)?.versionName.orEmpty()
        }
    }
}
