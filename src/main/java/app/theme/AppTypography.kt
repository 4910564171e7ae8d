package app.theme

import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration

/** The text styles screens name by role, built on the app font like [AppTextStyles]. */
object AppTypography {
    val title: TextStyle = AppTextStyles.title
    val header: TextStyle = AppTextStyles.title
    val headline: TextStyle = AppTextStyles.headlineLarge
    val heading: TextStyle = createTextStyle(18, FontWeight.ExtraBold)
    val headingTextStyle: TextStyle = heading
    val sectionTitle: TextStyle = createTextStyle(18, FontWeight.ExtraBold)
    val subtitle: TextStyle = createTextStyle(16, FontWeight.Bold)
    val body: TextStyle = AppTextStyles.body
    val bodyText: TextStyle get() = body
    val titleText: TextStyle get() = title
    val bodyStyle: TextStyle = AppTextStyles.body
    val label: TextStyle = AppTextStyles.label
    val caption: TextStyle = AppTextStyles.compact
    val input: TextStyle = AppTextStyles.body
    val cardTitle: TextStyle = AppTextStyles.titleSmall
    val cardSubtitle: TextStyle = AppTextStyles.compact
    val itemName: TextStyle = AppTextStyles.cardText
    val listItemTitle: TextStyle = createTextStyle(16, FontWeight.Bold)
    val listItemSubtitle: TextStyle = AppTextStyles.regular
    val category: TextStyle = AppTextStyles.titleSmall
    val menuItem: TextStyle = AppTextStyles.regular
    val emptyMessage: TextStyle = AppTextStyles.body
    val syncInfo: TextStyle = AppTextStyles.compact
    val warning: TextStyle = AppTextStyles.titleSmall
    val price: TextStyle = createTextStyle(16, FontWeight.ExtraBold)
    val priceSecondary: TextStyle = createTextStyle(12, FontWeight.Medium, textDecoration = TextDecoration.LineThrough)
    val secondaryPrice: TextStyle = priceSecondary

    /** Body text inside an annotated string; the colour comes from the Text around it. */
    val bodySpanStyle: SpanStyle = createSpanStyle(FontWeight.Medium, androidx.compose.ui.graphics.Color.Unspecified)

    /** A link inside body text: accent colour, underlined. */
    val linkSpanStyle: SpanStyle =
        createSpanStyle(FontWeight.Bold, ColorConstants.brandAccent, textDecoration = TextDecoration.Underline)

    // Two callers call the span styles as functions.
    fun bodySpanStyle(): SpanStyle = bodySpanStyle
    fun linkSpanStyle(): SpanStyle = linkSpanStyle
}
