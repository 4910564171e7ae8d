package app.header

import androidx.compose.ui.Modifier
import app.ui2.AdView
import app.util2.inComposer
import ads.TargetedAdConfig

/**
 * The ad slot of the favourites offers list: [AdView] as the decompiled list (FavoriteOfferItem) calls it,
 * with the caller's composer, $changed and $default mask (2 modifier, 64 content at their defaults).
 */
object OffersHeader {
    @Suppress("UNCHECKED_CAST")
    fun render(
        config: TargetedAdConfig?, modifier: Modifier?, targeting: Map<*, *>?, onClick: (Any?) -> Unit, onLoaded: ((Any?) -> Unit)?,
        onImpression: (() -> Unit)?, content: ((String, String) -> Unit)?, composer: androidx.compose.runtime.Composer, changed: Int, default: Int,
    ) = inComposer(composer) {
        AdView(
            config = config,
            modifier = if (default and 2 == 0 && modifier != null) modifier else Modifier,
            targeting = targeting as Map<String, String>?,
            onClick = onClick,
            onLoaded = onLoaded,
            onImpression = onImpression,
            content = if (default and 64 == 0 && content != null) content else { _, _ -> },
        )
    }
}
