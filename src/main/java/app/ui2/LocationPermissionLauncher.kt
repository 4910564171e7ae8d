package app.ui2

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable

/**
 * A launcher that asks for the location permissions it is given and hands [onResult] whether the dialog ended
 * with any of them granted (the location popup keeps that as its permission state).
 */
@Composable
fun rememberLocationPermissionLauncher(onResult: (Boolean) -> Unit): ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>> =
    rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        onResult(result.values.any { it })
    }
