package app.compose

import app.address.form.AlertDialog2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.address.form.showDialogState
import app.config2.AsyncStore
import org.koin.compose.koinInject
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import nl.alroren.navigation.R
import java.net.MalformedURLException
import java.net.URL

class OpenExternalUrlContinuation(
    private val owner: OpenLinkChecker,
    private val onOpen: (URL) -> Unit,
    private val url: URL,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Opens at once when assent is stored. Otherwise it shows a dialog that is handed the open
     * callback, the URL and this checker.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        if (owner.hasOpenLinkAssent()) {
            onOpen.invoke(url)
        } else {
            owner.dialogControl.show(
                AlertDialog2(
                    R.string.open_external_url_title,
                    R.string.open_external_url_body,
                    R.string.open_external_url_allow,
                    onAccept = {
                        // The link opens at once; the assent is stored afterwards, so later links open without asking.
                        onOpen(url)
                        owner.coroutineScope.launch { owner.storeOpenLinkAssent() }
                    },
                )
            )
        }
    }
}

/**
 * A screen's open-link handler that asks first, as a folder page's link does: [onOpen] gets the link
 * at once where the user has agreed to leave the app, else once the open_external_url dialog (hosted
 * here) is allowed.
 */
@Composable
fun rememberOpenLinkAssent(onOpen: (String) -> Unit): (String) -> Unit {
    val store = koinInject<AsyncStore>()
    val scope = koinInject<CoroutineScope>()
    var open: (String) -> Unit = {}
    showDialogState { dialogControl ->
        val checker = remember(store, scope) { OpenLinkChecker(store, scope, dialogControl) }
        open = remember(checker, onOpen) {
            { link ->
                val parsed = try { URL(link) } catch (e: MalformedURLException) { null }
                if (parsed != null) checker.coroutineScope.launch(block = OpenExternalUrlContinuation(checker, { url -> onOpen(url.toString()) }, parsed))
            }
        }
    }
    return open
}
