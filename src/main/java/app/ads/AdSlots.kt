package app.ads

import androidx.compose.runtime.Composable

/**
 * The cache of a list's ad slots (the id of the ad each slot shows, by its row), kept while [adFlags]
 * (one flag per row: true where the row is an ad slot) stay the same.
 */
@Composable
fun rememberAdSlots(adFlags: List<Boolean>): MutableMap<Any?, Any?> = rememberAdStates(adFlags)
