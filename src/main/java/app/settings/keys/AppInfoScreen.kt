package app.settings.keys

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.consent.AppInfoViewState
import app.info.AppInfoLabel
import app.ui.ScreenTitle
import app.ui6.TextButton
import kotlin.jvm.internal.Ref
import nl.galrelor.reclamefolderandroid.R

/** The rows of the app information screen (AboutContent) and its body. */
object AppInfoScreen {

    /** Each row's label and how its value is read, in the order the screen and the copied text show them. */
    val appInfoKeys: List<Pair<Int, AppInfoLabel>> = listOf(
        R.string.app_info_version to AppInfoLabel { it.version },
        R.string.app_info_device_id to AppInfoLabel { it.deviceId },
        R.string.app_info_firebase_messaging_token to AppInfoLabel { it.firebaseMessagingToken },
        R.string.app_info_firebase_installation_id to AppInfoLabel { it.firebaseInstallationId },
        R.string.app_info_firebase_installation_token to AppInfoLabel { it.firebaseInstallationToken },
        R.string.app_info_ab_testing_group to AppInfoLabel { it.abTestingGroup },
        R.string.app_info_subscription_settings to AppInfoLabel { it.subscriptionSettings },
    )

    /** One row: the label over its value. */
    @JvmStatic
    @Composable
    fun infoItem(@StringRes label: Int, value: String) {
        Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
            Text(stringResource(label), fontWeight = FontWeight.Bold)
            Text(value)
        }
    }

    /**
     * The screen's body: the title and the rows, with the scaffold's top and bottom insets and 16 on
     * the sides, and a button that puts [text] (all rows as AboutContent built them) on [clipboard].
     */
    fun body(
        viewState: AppInfoViewState,
        clipboard: ClipboardManager,
        text: Ref.ObjectRef<AnnotatedString>,
    ): @Composable (PaddingValues) -> Unit = { padding ->
        Column(
            Modifier
                .fillMaxSize()
                .padding(start = 16.dp, top = padding.calculateTopPadding(), end = 16.dp, bottom = padding.calculateBottomPadding()),
        ) {
            ScreenTitle(stringResource(R.string.app_info))
            LazyColumn(Modifier.fillMaxWidth()) {
                itemsIndexed(appInfoKeys) { _, (label, value) -> infoItem(label, value(viewState)) }
                item { TextButton(R.string.app_info_copy) { clipboard.setText(text.element) } }
            }
        }
    }
}
