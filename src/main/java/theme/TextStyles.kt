package theme

import androidx.compose.ui.text.TextStyle
import app.theme.AppTextStyles

/** Text style of a top bar's title line: the app's title style. */
val TitleTextStyle: TextStyle get() = AppTextStyles.title

/** Text style of a top bar's subtitle line, below the title. */
val SubtitleTextStyle: TextStyle get() = AppTextStyles.regular

/** Text style of a dialog's or form field's title. */
val dialogTitleTextStyle: TextStyle get() = app.theme.AppTypography.subtitle
