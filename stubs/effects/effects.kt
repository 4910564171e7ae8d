// Stands for compose-shimmer (com.valentinilk.shimmer), which the shared offer screens name
// effects.shimmer: the loading shimmer of a placeholder with the library's default effect.
package effects

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valentinilk.shimmer.shimmer as libraryShimmer

@Composable
fun Modifier.shimmer(): Modifier = libraryShimmer()
