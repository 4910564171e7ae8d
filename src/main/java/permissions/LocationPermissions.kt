package permissions

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable

/**
 * A launcher that asks for the location permissions it is given (fine and coarse together) and runs
 * [onGranted] once the dialog ends with either of them granted; a denial runs nothing.
 */
@Composable
fun rememberLocationPermissionLauncher(onGranted: () -> Unit): ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>> =
    rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        if (result.values.any { it }) onGranted()
    }
