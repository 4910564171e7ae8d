// Stands for Compose ui's stringResource (StringResources.stringResource(id, formatArgs, composer) and
// (composer, id)), run in the caller's composer. Also the banner ad SDK core's BaseAdLoader.
package common

import app.util2.inComposer

object StringResources {
    @JvmStatic fun stringResource(id: Int, formatArgs: Array<Any>, composer: androidx.compose.runtime.Composer): String =
        inComposer(composer) { androidx.compose.ui.res.stringResource(id, *formatArgs) }
    @JvmStatic fun stringResource(composer: androidx.compose.runtime.Composer, id: Int): String =
        inComposer(composer) { androidx.compose.ui.res.stringResource(id) }
}

/** The banner ad SDK core's base of the network managers (the core is not in the tree). */
open class BaseAdLoader
