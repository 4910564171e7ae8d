package app.ads

import androidx.compose.runtime.Composable
import app.ui2.rememberLinkedMap

/** The cache of a screen's ad slots, kept per [keys] across recompositions (see rememberLinkedMap). */
@Composable
fun rememberAdStates(vararg keys: Any?): MutableMap<Any?, Any?> = rememberLinkedMap(*keys)

/** The same cache for a screen whose slots do not change while it is shown. */
@Composable
fun rememberAdViews(): MutableMap<Any?, Any?> = rememberLinkedMap()
