package app.folder

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.AppTextStyles
import nl.galrelor.reclamefolderandroid.R

/**
 * A label on a folder card's cover: a text, a count or number, or the new and read badges, each on
 * its own card colour.
 */
sealed class InfoLabel(val color: Color) {
    open class Text(val text: String?) : InfoLabel(AppColors.badge)
    class ValidFrom(date: String) : Text(date)
    class ValidUntil(date: String) : Text(date)
    class Count(val value: Int) : InfoLabel(AppColors.badge)
    class Number(val value: Int) : InfoLabel(AppColors.badge)
    data object New : InfoLabel(AppColors.success)
    data object Read : InfoLabel(AppColors.iconBackground)
}

/** The label's text: the validity day with its prefix, the value, or the badge's word. */
@Composable
fun infoLabelContent(label: InfoLabel) {
    val text = when (label) {
        is InfoLabel.ValidFrom -> stringResource(R.string.folder_valid_from, label.text.orEmpty())
        is InfoLabel.ValidUntil -> stringResource(R.string.folder_valid_until, label.text.orEmpty())
        is InfoLabel.Text -> label.text.orEmpty()
        is InfoLabel.Count -> label.value.toString()
        is InfoLabel.Number -> label.value.toString()
        InfoLabel.New -> stringResource(R.string.new_label)
        InfoLabel.Read -> stringResource(R.string.is_read_label)
    }
    Text(text, Modifier.padding(horizontal = 8.dp, vertical = 4.dp), style = AppTextStyles.label)
}
