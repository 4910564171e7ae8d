/*
 * Reports whether the app may post notifications, and opens the system notification settings page
 * for this app. On API 33 and up the answer is whether POST_NOTIFICATIONS is granted. Below that
 * it comes from areNotificationsEnabled() reached through a0_2(context). disableNotifications
 * chains the two, so settings open only while notifications read as on.
 */
package app.logging2

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import f6.a0_2

class AdEvent2(
    private val context: Context
) : CacheManager2 {

    override fun notificationsEnabled(): Boolean =

        when {

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {

                context.checkCallingOrSelfPermission(
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
            }

            else -> {

                a0_2(context)
                    .b
                    .areNotificationsEnabled()
            }
        }

    @SuppressLint("InlinedApi")
    override fun openNotificationSettings() {

        // NEW_TASK lets startActivity work when context is not an Activity, and EXTRA_APP_PACKAGE
        // picks this app's page.
        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
            )
            .putExtra(
                Settings.EXTRA_APP_PACKAGE,
                context.packageName
            )
            .also {

                context.startActivity(
                    it
                )
            }
    }

    /**
     * Below API 33 notifications are on from install and no permission can be withheld, so a "no"
     * in onboarding leads to the system screen where they are switched off.
     */
    fun disableNotifications() {
        // On API 33 and up, a denied permission reads as off, so nothing opens.
        if (notificationsEnabled()) openNotificationSettings()
    }
}
