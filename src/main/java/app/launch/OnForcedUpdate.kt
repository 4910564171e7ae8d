package app.launch

import android.app.Activity
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * The forced-update screen's button: asks Play for the app's update info and, when an immediate
 * update is available, starts Play's full-screen update flow over [activity]. [onForcedUpdate]
 * is told that the user asked for the update.
 */
class OnForcedUpdate(
    private val updateManager: AppUpdateManager,
    private val onForcedUpdate: () -> Unit,
    private val activity: Activity?,
) : () -> Unit {

    override fun invoke() {
        onForcedUpdate()
        // Without an activity (outside one) no flow can be shown.
        val activity = activity ?: return
        updateManager.appUpdateInfo.addOnSuccessListener { info ->
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
            ) {
                updateManager.startUpdateFlow(info, activity, AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))
            }
        }
    }
}
