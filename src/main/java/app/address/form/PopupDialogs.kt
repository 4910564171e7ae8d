/*
 * Shows one modal at a time, chosen from a single nullable state. showDialogState remembers the
 * active modal, builds a ContentSlot from that state and passes it to its content, then picks a
 * dialog by the modal's type. Each dialog's close callback clears the state and then calls
 * onFullScreenDialogClosed. The email and location dialogs keep their own remembered input state
 * and render through ComposeViewHelper.setContentWithWrapper, while the plain alert uses a
 * Material3 AlertDialog.
 */
@file:JvmName("PopupDialogs")

package app.address.form

import android.Manifest
import android.content.pm.PackageManager
import android.util.Patterns
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import app.compose3.ComposeViewHelper
import app.folder2.ComposeLambda
import app.theme.currentTheme
import app.ui2.rememberLocationPermissionLauncher
import nl.galrelor.reclamefolderandroid.R

@Composable
internal fun showNewsletterPopup(
    title: Int,
    body: Int?,
    initiallyEnteredEmail: String?,
    onClose: () -> Unit,
    onSave: (email: String) -> Unit
) {
    // Because remember has no keys, the email is taken from initiallyEnteredEmail only on first
    // composition, and later changes to that argument do not reset it.
    var email by remember { mutableStateOf(initiallyEnteredEmail ?: "") }
    var isEmailValid by remember {
        mutableStateOf(Patterns.EMAIL_ADDRESS.matcher(initiallyEnteredEmail ?: "").matches())
    }

    // Passed down as a plain value, so ComposeLambda receives the current snapshot rather than the
    // state holder.
    var loading by remember { mutableStateOf(false) }


    ComposeViewHelper.setContentWithWrapper(
        onClose = {
            onClose.invoke()
        },
        content = {
            ComposeLambda(
                body = body,
                onSave = onSave,
                onClose = onClose,
                title = title,
                email = email,
                isEmailValid = isEmailValid,
                loading = loading,
            )
        })

}

@Composable
internal fun showLocationDialog(
    title: Int,
    body: Int?,
    initiallyEnteredLocation: String?,
    onClose: () -> Unit,
    onValidateLocation: (String) -> Boolean,
    onLocationSaved: suspend (String) -> Unit,
    onGetCoordinates: () -> Unit
) {
    // Starts empty, but the block below overwrites it whenever an initial location is supplied.
    var enteredLocation by remember { mutableStateOf("") }
    // The validator runs only on first composition and gets "" when no initial location exists.
    var isLocationValid by remember { mutableStateOf(onValidateLocation(initiallyEnteredLocation ?: "")) }
    // Tied to this composable's lifetime and passed down so the suspending onLocationSaved can be
    // launched from it.
    val coroutineScope = rememberCoroutineScope()
    var showLocationField by remember { mutableStateOf(true) }

    // This runs on every composition and marks the value valid without calling onValidateLocation.
    // For an initial "1234AB", the field shows "1234AB" and is valid even if the validator would
    // reject it.
    if (initiallyEnteredLocation != null) {
        enteredLocation = initiallyEnteredLocation
        isLocationValid = true
    }

    val context = LocalContext.current
    val isPreview = LocalInspectionMode.current
    // In inspection mode the permission is treated as granted
    var hasLocationPermission by remember {
        // Computed once and then remembered, so a permission granted outside the launcher below is
        // not seen until this composable is recreated.
        mutableStateOf(if (isPreview) {
            true
        } else {
            val fineGranted = ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
            val coarseGranted = ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
            // Either permission is enough, so a coarse-only grant still counts as having location
            // access.
            fineGranted || coarseGranted
        })
    }

    // The launcher result updates the remembered permission, and coordinates are requested only
    // after a grant.
    val locationPermissionCheckResultHandler = rememberLocationPermissionLauncher { granted ->
        hasLocationPermission = granted
        if (granted) {
            onGetCoordinates()
        }
    }

    ComposeViewHelper.setContentWithWrapper(
        onClose = { onClose.invoke() },
        content = {
            ScreenWidthLambda(
                body = body,
                coroutineScope = coroutineScope,
                onLocationSaved = onLocationSaved,
                onClose = onClose,
                title = title,
                showLocationField = showLocationField,
                onValidateLocation = onValidateLocation,
                hasLocationPermission = hasLocationPermission,
                onGetCoordinates = onGetCoordinates,
                locationPermissionCheckResultHandler = locationPermissionCheckResultHandler,
                enteredLocation = enteredLocation,
                isLocationValid = isLocationValid
            )
        }
    )

}

@Composable
internal fun showFullScreenDialog(
    title: Int,
    body: Int?,
    acceptStringResId: Int,
    showAcceptButton: Boolean,
    onClose: () -> Unit,
    onAccept: () -> Unit
) {
    val backgroundColor = currentTheme().colors.background
    AlertDialog(
        onDismissRequest = onClose,
        confirmButton = {
            TextButton(onClick = {
                onAccept()
                onClose()
            }) {
                Text(stringResource(acceptStringResId))
            }
        },
        dismissButton = {
            if (showAcceptButton) {
                TextButton(onClick = onClose) {
                    Text(stringResource(android.R.string.cancel))
                }
            }
        },
        title = { Text(stringResource(title)) },
        text = {
            if (body != null) {
                Text(stringResource(body))
            }
        },
        containerColor = backgroundColor
    )
}

@Composable
fun showDialogState(
    onFullScreenDialogClosed: () -> Unit = {},
    content: @Composable (ContentSlot) -> Unit
) {
    // Null means no dialog is shown, and setting it to one of the modal types opens the matching
    // dialog on the next recomposition.
    val activeModal = remember { mutableStateOf<BaseContent?>(null) }

    // A new ContentSlot is built on every composition, but each one wraps the same remembered
    // state.
    val contentSlot = ContentSlot(activeModal)
    val currentModal = activeModal.value

    when (currentModal) {
        is AlertDialog2 -> {
            showFullScreenDialog(
                title = currentModal.titleRes,
                body = currentModal.body,
                acceptStringResId = currentModal.acceptRes,
                showAcceptButton = currentModal.isCancellable,
                onClose = {
                    activeModal.value = null
                    onFullScreenDialogClosed()
                },
                onAccept = currentModal.onAccept
            )
        }

        is SetLocationDialog -> {
            // Title and body are fixed resources, and the modal's postalCode becomes the initial
            // location.
            showLocationDialog(
                title = R.string.set_location_dialog_title,
                body = R.string.set_location_dialog_body,
                initiallyEnteredLocation = currentModal.postalCode,
                onClose = {
                    activeModal.value = null
                    onFullScreenDialogClosed()
                },
                onValidateLocation = currentModal.onValidateLocation,
                onLocationSaved = currentModal.onLocationSaved,
                onGetCoordinates = currentModal.onGetCoordinates
            )
        }

        is SetEmailDialog -> {
            showNewsletterPopup(
                title = R.string.newsletter_popup_title,
                body = R.string.newsletter_popup_description,
                initiallyEnteredEmail = currentModal.email,
                onClose = {
                    activeModal.value = null
                    onFullScreenDialogClosed()
                },
                onSave = currentModal.onSave
            )
        }

        null -> {
            // No modal is currently being shown
        }
    }

    // The content is composed on every call, whether or not a modal is active.
    return content(contentSlot)
}
