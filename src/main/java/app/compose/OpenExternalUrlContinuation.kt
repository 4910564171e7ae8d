package app.compose

import app.address.form.AlertDialog2
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import nl.alroren.navigation.R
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
