// Stands for Compose ui's stringResource (StringResources.stringResource(id, formatArgs, composer) and
// (composer, id)) and activity-compose's BackHandler (BackHandlerKt.BackHandler(enabled, onBack, composer,
// $changed, $default); mask bit 0 leaves enabled at true), each run in the caller's composer.
package common

import app.util2.inComposer

object StringResources {
    @JvmStatic fun stringResource(id: Int, formatArgs: Array<Any>, composer: androidx.compose.runtime.Composer): String =
        inComposer(composer) { androidx.compose.ui.res.stringResource(id, *formatArgs) }
    @JvmStatic fun stringResource(composer: androidx.compose.runtime.Composer, id: Int): String =
        inComposer(composer) { androidx.compose.ui.res.stringResource(id) }
}

object BackHandlerKt {
    @JvmStatic fun BackHandler(enabled: Boolean, onBack: Function0<Unit>, composer: androidx.compose.runtime.Composer, changed: Int, default: Int) =
        inComposer(composer) { androidx.activity.compose.BackHandler(if (default and 1 != 0) true else enabled, onBack) }
}
