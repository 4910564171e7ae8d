// Stands for material3 Scaffold (androidx.compose.material3), which the code names app.jobs.Scaffold.
package app.jobs

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun Scaffold(
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    snackbarHost: @Composable () -> Unit = {},
    content: @Composable (PaddingValues) -> Unit,
) = androidx.compose.material3.Scaffold(
    modifier = modifier,
    topBar = topBar,
    bottomBar = bottomBar,
    snackbarHost = snackbarHost,
    content = content,
)

// Shapes of Compose internals that merged lambdas name under app.jobs (s4_2 with its pivot e.e() and
// active check d(), k7_2, j6_2 with a(), x4_2 a suspend block); nothing in the build constructs them.
abstract class s4_2 { abstract val e: Pivot; abstract fun d(): Boolean
    abstract class Pivot { abstract fun e(): Float } }
abstract class k7_2
abstract class j6_2 { abstract fun a(): Any? }
class x4_2(val kind: Int, val first: Any?, val second: Any?, val third: Any?)

// w6_2 is material3's TextKt again (see the u2 stand-in).
typealias w6_2 = u2.w6_2
