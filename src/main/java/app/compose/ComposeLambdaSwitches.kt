package app.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.ui6.Separator

/**
 * Readable forms of kinds 9 to 11 of the merged ComposeLambdaSwitch (app/compose/ComposeLambdaSwitch.kt, kept out:
 * its other bodies need classes that exist nowhere), the list items app/category2/OfferScreensKt keeps as
 * contentLambda1 to 3: an 8 dp gap, a divider in the theme's divider colour, the separator. Kind 12 (contentLambda4)
 * is an OfferScreens.ActionButton, a composable that exists nowhere; nothing shows that item.
 */
fun ComposeLambdaSwitch(kind: Int): @Composable LazyItemScope.() -> Unit = when (kind) {
    9 -> { { Spacer(Modifier.height(8.dp)) } }
    10 -> { { HorizontalDivider(color = AppTheme.current.colors.divider) } }
    11 -> { { Separator() } }
    12 -> { { error("ComposeLambdaSwitch kind 12 (OfferScreens.ActionButton) is not in the build") } }
    else -> throw IllegalArgumentException("kind $kind")
}
