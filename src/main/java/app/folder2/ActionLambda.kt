/*
 * A zero-argument function object whose behaviour is chosen by kind. The five untyped slots are
 * cast, when invoked, to the types that kind needs. Kind 0 routes a link item's target to a
 * download callback, a launch callback or the URL-opening path. Kind 1 builds a
 * BottomNavigationBar from its slots. Any other kind checks an email form and fires its callbacks.
 */
package app.folder2

import folder.LinkHandler
import links.DownloadTarget
import links.LaunchTarget
import app.folder.LinkItem
import links.UrlTarget
import nl.alroren.navigation.routes.BottomNavScreen
import nl.alroren.navigation.routes.BottomNavigationBar
import nl.alroren.navigation.scaffold.AppUiController
import snapshot.e1_2
import kotlinx.coroutines.CoroutineScope

class ActionLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val kind: Int,
) : () -> Any? {

    /**
     * Takes the String callback first but stores it in second, stores the no-argument callback in
     * first, and fixes kind to 2, so invoke reaches the else branch.
     */
    constructor(
        second: Function1<String, Unit>,
        first: Function0<Unit>,
        third: e1_2,
        fourth: e1_2,
        fifth: e1_2,
    ) : this(first, second, third, fourth, fifth, 2)

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val action = first as LinkItem
                val onDownloadRequested = second as (Any?) -> Any?
                val onLaunchLink = third as (Any?) -> Any?
                val uriHandler = fourth as LinkHandler
                val onLinkOpened = fifth as Function2<*, *, *>

                val target = action.target
                // A target of any other type matches no branch, so nothing is called and Unit is
                // still returned.
                when (target) {
                    is DownloadTarget -> onDownloadRequested.invoke(target.value)
                    is LaunchTarget -> onLaunchLink.invoke(target.value)
                    is UrlTarget -> {
                        val urlToOpen = target.url
                        val linkOpenedCallback = a5.y_2(18, onLinkOpened, target)
                        g10.d0_2.A(uriHandler.scope, null, folder.f0_2(uriHandler, linkOpenedCallback, urlToOpen, null), 3)
                    }
                }
                return Unit
            }

            1 -> {
                return BottomNavigationBar(
                    first as CoroutineScope,
                    second as AppUiController,
                    third as BottomNavScreen,
                    fourth as androidx.lifecycle.w_2,
                    fifth as String
                )
            }

            else -> {
                val onDismiss2 = second as (String) -> Any?
                val onSendReset = first as () -> Any?
                val seconds = third as e1_2
                val email = fourth as e1_2
                val emailError = fifth as e1_2
                // The callbacks run only when the flag is true: the trimmed email goes out first
                // (for example "  name " becomes "name"), then onSendReset runs. Otherwise only
                // the error flag is set.
                if (seconds.value as Boolean) {
                    onDismiss2((email.value as String).trim())
                    onSendReset()
                } else {
                    emailError.value = true
                }
                return Unit
            }
        }
    }
}
