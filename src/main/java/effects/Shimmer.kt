package effects

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valentinilk.shimmer.shimmer as libraryShimmer

/** The loading shimmer of placeholders: compose-shimmer's default effect. */
@Composable
fun Modifier.shimmer(): Modifier = libraryShimmer()
