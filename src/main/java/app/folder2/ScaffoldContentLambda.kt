package app.folder2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import nl.galrelor.reclamefolderandroid.R

/**
 * The top bar of a settings page, chosen by kind: a title and a back button that calls onBack.
 * Kind 4 is the app information page (AboutContent), whose body shows its own title, so its bar
 * has the back button only; kind 5 is the conditions page (PrivacySettingsContent); kind 16 the offer
 * bundle page (offerDetailContent), whose list shows the bundle itself, has the back button only.
 */
@OptIn(ExperimentalMaterial3Api::class)
fun ScaffoldContentLambda(kind: Int, onBack: () -> Unit): @Composable () -> Unit {
    val title = when (kind) {
        4, 16 -> null
        5 -> R.string.menu_item_conditions
        else -> throw IllegalArgumentException("no top bar of kind $kind")
    }
    return {
        TopAppBar(
            title = { if (title != null) Text(stringResource(title)) },
            navigationIcon = {
                IconButton(onClick = onBack) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
            },
        )
    }
}
