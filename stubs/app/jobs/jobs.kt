// Stands for material3 Scaffold (androidx.compose.material3), which the code names app.jobs.Scaffold.
package app.jobs

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.dp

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

// IndicatorPainter/IndicatorDimens: material3's linear progress stop indicator, which a merged lambda
// (shopping.list.ShoppingItemAmountUpdate kind 1) draws: indicatorSize is
// ProgressIndicatorDefaults.LinearTrackStopIndicatorSize, draw(scope, strokeCap, color, stopSize, spacing)
// hands on to ProgressIndicatorDefaults.drawStopIndicator (1.3.1 places the stop itself, so spacing,
// the track gap of later versions, is not passed on).
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
object IndicatorPainter {
    val indicatorSize: androidx.compose.ui.unit.Dp = androidx.compose.material3.ProgressIndicatorDefaults.LinearTrackStopIndicatorSize

    fun draw(scope: androidx.compose.ui.graphics.drawscope.DrawScope, strokeCap: Int, color: Long, stopSize: Float, spacing: Float) =
        with(scope) {
            val cap = when (strokeCap) {
                1 -> androidx.compose.ui.graphics.StrokeCap.Round
                2 -> androidx.compose.ui.graphics.StrokeCap.Square
                else -> androidx.compose.ui.graphics.StrokeCap.Butt
            }
            androidx.compose.material3.ProgressIndicatorDefaults.drawStopIndicator(this, stopSize.toDp(), androidx.compose.ui.graphics.Color(color.toULong()), cap)
        }
}

object IndicatorDimens {
    val spacing: androidx.compose.ui.unit.Dp = androidx.compose.ui.unit.Dp(4f)
}
// w6_2 is material3's TextKt again (see the u2 stand-in).
typealias w6_2 = u2.w6_2
typealias n1_2 = u2.n1_2

// SpacerComposable(), called bare, is material3's CircularProgressIndicator: the small spinner beside a loading title.
@Composable
fun SpacerComposable() = androidx.compose.material3.CircularProgressIndicator(
    androidx.compose.ui.Modifier.size(16.dp), strokeWidth = 2.dp,
)

// x3_2 is material3's HorizontalDivider (see the u2 stand-in).
typealias x3_2 = u2.x3_2

// m2_2 is the shape of the text-field session's update callback (kind 11 of a merged library lambda).
class m2_2(val a: Any?, val b: Any?, val c: Any?, val kind: Int)
