/*
 * Renders the giveaway bottom sheet body inside a Compose composition by choosing content for the
 * current sheet state. Sign-up and confirmation need the dialog data held in the shared reference
 * and draw nothing while it is null. Error and loading render fixed content, and any other state
 * throws. Each branch opens and closes its own replace group so the composer can tell the branches
 * apart across recompositions.
 */
package app.home

import androidx.compose.runtime.Composer
import app.callbacks.ForwardingCallback
import app.checkout.Confirmation
import app.checkout.ErrorState
import app.checkout.LoadingState
import app.checkout.ModalSheetState
import app.checkout.SignUp
import app.errors.IllegalActionException
import app.functions.QuadFunction
import kotlin.jvm.internal.Ref

/**
 * Content of the giveaway bottom sheet for the current [ModalSheetState].
 */
class ModalBottomSheetContent(
    private val uiState: ModalSheetState,
    private val dataRef: Ref.ObjectRef<WinActieDialogData?>,
    private val onConfirm: (String) -> Unit,
    private val onLinkClick: (String) -> Unit,
    private val onSignInClick: () -> Unit
) : QuadFunction {
    override fun invoke(
        scope: Any?,
        sheetState: Any?,
        composerArg: Any?,
        changed: Any?
    ): Any? {
        // The third argument is the active Composer and must be one, or the cast throws.
        val composer = composerArg as Composer
        val uiState = this.uiState

        when (uiState) {
            is SignUp -> {
                composer.startReplaceGroup(-975923401)
                val data = dataRef.element
                // Null data still opens and closes an empty group under a different key, so the
                // group structure stays balanced while the data is missing.
                if (data == null) {
                    composer.startReplaceGroup(-975923402)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-975923401)
                    // The forwarding callback is rebuilt only when onConfirm changed or nothing
                    // was remembered yet (Composer.Empty); otherwise the same instance is reused
                    // across recompositions.
                    val callbackChanged = composer.changed(onConfirm)
                    var confirmCallback = composer.rememberedValue()
                    if (callbackChanged || confirmCallback === Composer.Empty) {
                        confirmCallback = ForwardingCallback(onConfirm, 11)
                        composer.updateRememberedValue(confirmCallback)
                    }
                    // Reads the intro and sign-in conditions HTML from the data, passing null for
                    // the third argument and 0 as the changed flags.
                    WinActieDialogContent.signUpContent(
                        data.introHtml,
                        data.signinConditionsHtml,
                        null,
                        confirmCallback as (String) -> Unit,
                        onLinkClick,
                        composer,
                        0
                    )
                    composer.endReplaceGroup()
                }
                composer.endReplaceGroup()
            }
            is Confirmation -> {
                composer.startReplaceGroup(-975558748)
                val data = dataRef.element
                if (data == null) {
                    composer.startReplaceGroup(-975558749)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-975558748)
                    val callbackChanged = composer.changed(onConfirm)
                    var confirmCallback = composer.rememberedValue()
                    if (callbackChanged || confirmCallback === Composer.Empty) {
                        confirmCallback = ForwardingCallback(onConfirm, 12)
                        composer.updateRememberedValue(confirmCallback)
                    }
                    // Same remembering pattern as sign-up, here with the confirmation HTML and the
                    // sign-in click handler.
                    WinActieDialogContent.confirmationContent(
                        data.confirmationHtml,
                        data.confirmationConditionsHtml,
                        confirmCallback as (String) -> Unit,
                        onSignInClick,
                        composer,
                        0
                    )
                    composer.endReplaceGroup()
                }
                composer.endReplaceGroup()
            }
            is ErrorState -> {
                composer.startReplaceGroup(-1001289333)
                // Error and loading content need no dialog data.
                WinActieDialogContent.errorContent(composer, 0)
                composer.endReplaceGroup()
            }
            is LoadingState -> {
                composer.startReplaceGroup(-1001287155)
                WinActieDialogContent.loadingContent(composer, 0)
                composer.endReplaceGroup()
            }
            else -> {
                composer.startReplaceGroup(-1001314239)
                composer.endReplaceGroup()
                // The group is closed before throwing so the composer's group stack is not left
                // open; states other than the four handled ones end here.
                throw IllegalActionException(0)
            }
        }
        return Unit
    }
}
