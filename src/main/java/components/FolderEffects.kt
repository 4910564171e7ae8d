package components

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import app.folder4.FolderDetailViewModel2

/**
 * The folder screen's one-off effects: a share request of the view model opens the share sheet
 * once and is then cleared.
 */
@Composable
fun FolderEffects(viewModel: FolderDetailViewModel2) {
    val context = LocalContext.current
    val shareText by viewModel.shareText.collectAsState()
    LaunchedEffect(shareText) {
        val text = shareText ?: return@LaunchedEffect
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        viewModel.shareText.value = null
    }
}
