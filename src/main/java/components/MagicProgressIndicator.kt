package components

import androidx.compose.runtime.Composable

/** The small spinner of a value still being fetched (a list product's offer count): the app's loading indicator. */
@Composable
fun MagicProgressIndicator() = LoadingIndicator()
