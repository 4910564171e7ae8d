/*
 * A no-argument callable that, when invoked, puts a SetEmailDialog showing the view state's known
 * email into the dialog slot and sends edits to onSettingChanged.
 */
package app.settings.ui

import app.address.form.ContentSlot as DialogControl
import app.address.form.SetEmailDialog
import app.notifications.NotificationsViewState

class ShowDialogAction(
    private val dialogControl: DialogControl,
    private val viewState: NotificationsViewState,
    private val onSettingChanged: (String) -> Unit
) : () -> Unit {
    override fun invoke() = dialogControl.setContent(
        SetEmailDialog(viewState.knownEmail, onSettingChanged)
    )
}
