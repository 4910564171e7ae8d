package app.adconfig2

import android.content.Context
import version.AppVersionProvider

/**
 * The version name is read once when the object is built, not on each access.
 */
data class AppInfo(
  val appVersionProvider: AppVersionProvider,
  val context: Context
) : DeviceInfo2() {
  // Version name of the host app, empty when the package manager has none
  override val value: String = context.packageManager.getPackageInfo(context.packageName, 0)?.versionName ?: ""
}
