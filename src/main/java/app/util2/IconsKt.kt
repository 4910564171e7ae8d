/*
 * Supplies a heart-with-plus vector icon that is built on first read, a full-width clickable row
 * pairing an icon with resource text, and a suspend wrapper that turns three failure types into a
 * logged null. The icon getter fills the file-level _floaty cache and reuses it afterwards, while
 * ShowIcon and safeNetworkCall share no state with it or with each other.
 */
package app.util2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.httpclient.RequestException2
import app.httpclient.ResponseException2
import app.theme.getAppTheme
import app.ui6.ResourceBodyText
import kotlinx.serialization.SerializationException

/**
 * Stays null until the heartPlusIcon getter first runs; afterwards every read returns this same
 * instance.
 */
private var _floaty: ImageVector? = null

// Built once on first access and cached afterwards
val Icons.heartPlusIcon: ImageVector
    get() {
        _floaty?.let { return it }
        // Viewport and default size are both 61 by 56, so one path unit draws as one dp.
        val built = ImageVector.Builder(
            name = "ComposeHeartPlus",
            defaultWidth = 61.dp,
            defaultHeight = 56.dp,
            viewportWidth = 61.0f,
            viewportHeight = 56.0f
        ).apply {
            group {
                // Both subpaths share one path and the plus winds opposite to the heart, so under
                // NonZero the plus area is left unfilled, showing a cut-out plus inside the heart.
                path(
                    fill = SolidColor(Color(0xFFB1B1B1)),
                    fillAlpha = 1.0f,
                    strokeAlpha = 1.0f,
                    pathFillType = PathFillType.NonZero
                ) {
                    // Heart outline: starts at the bottom tip (30.5, 56), rises along the right
                    // lobe to its top at (43.89, 0), dips to the centre notch at (30.5, 8.33),
                    // mirrors through the left lobe and returns to the tip.
                    moveTo(30.5001f, 56.0f)
                    curveTo(31.1451f, 56.0f, 32.0665f, 55.573f, 32.7424f, 55.1764f)
                    curveTo(50.0348f, 44.1961f, 61.0f, 31.4161f, 61.0f, 18.4226f)
                    curveTo(61.0f, 7.6253f, 53.5364f, 0.0f, 43.8919f, 0.0f)
                    curveTo(37.9024f, 0.0f, 33.295f, 3.2941f, 30.5001f, 8.3268f)
                    curveTo(27.7664f, 3.3246f, 23.0977f, 0.0f, 17.1083f, 0.0f)
                    curveTo(7.4638f, 0.0f, 0.0f, 7.6253f, 0.0f, 18.4226f)
                    curveTo(0.0f, 31.4161f, 10.9653f, 44.1961f, 28.2886f, 55.1764f)
                    curveTo(28.9336f, 55.573f, 29.855f, 56.0f, 30.5001f, 56.0f)
                    close()
                    // Plus sign centred near x 44.5: the vertical bar spans x 42.26 to 46.74 and y
                    // 10 to 31, the horizontal bar x 34 to 55 and y 18.22 to 22.53, with the bar
                    // ends rounded by the short curves.
                    moveTo(44.5f, 31.0f)
                    curveTo(43.7806f, 31.0f, 43.2273f, 30.8063f, 42.8399f, 30.419f)
                    curveTo(42.4526f, 30.004f, 42.2589f, 29.4368f, 42.2589f, 28.7174f)
                    verticalLineTo(22.5336f)
                    horizontalLineTo(36.1996f)
                    curveTo(35.5079f, 22.5336f, 34.9684f, 22.3538f, 34.581f, 21.9941f)
                    curveTo(34.1937f, 21.6067f, 34.0f, 21.0672f, 34.0f, 20.3755f)
                    curveTo(34.0f, 19.6838f, 34.1937f, 19.1581f, 34.581f, 18.7984f)
                    curveTo(34.9684f, 18.4111f, 35.5079f, 18.2174f, 36.1996f, 18.2174f)
                    horizontalLineTo(42.2589f)
                    verticalLineTo(12.2826f)
                    curveTo(42.2589f, 11.5356f, 42.4526f, 10.9684f, 42.8399f, 10.581f)
                    curveTo(43.2273f, 10.1937f, 43.7945f, 10.0f, 44.5415f, 10.0f)
                    curveTo(45.2609f, 10.0f, 45.8004f, 10.1937f, 46.1601f, 10.581f)
                    curveTo(46.5474f, 10.9684f, 46.7411f, 11.5356f, 46.7411f, 12.2826f)
                    verticalLineTo(18.2174f)
                    horizontalLineTo(52.8004f)
                    curveTo(53.5198f, 18.2174f, 54.0593f, 18.4111f, 54.419f, 18.7984f)
                    curveTo(54.8063f, 19.1581f, 55.0f, 19.6838f, 55.0f, 20.3755f)
                    curveTo(55.0f, 21.0672f, 54.8063f, 21.6067f, 54.419f, 21.9941f)
                    curveTo(54.0593f, 22.3538f, 53.5198f, 22.5336f, 52.8004f, 22.5336f)
                    horizontalLineTo(46.7411f)
                    verticalLineTo(28.7174f)
                    curveTo(46.7411f, 29.4368f, 46.5474f, 30.004f, 46.1601f, 30.419f)
                    curveTo(45.8004f, 30.8063f, 45.247f, 31.0f, 44.5f, 31.0f)
                    close()
                }
            }
        }.build()
        _floaty = built
        return built
    }

@Composable
fun ShowIcon(icon: ImageVector, textRes: Int, showSpacer: Boolean = true, onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable { onClick() }.padding(vertical = 16.dp).semantics(mergeDescendants = false) { },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // contentDescription is null, so the text beside the icon is what describes the row; the
        // 16 dp end padding is the gap before that text.
        Icon(imageVector = icon, contentDescription = null, modifier = Modifier.padding(end = 16.dp).size(24.dp), tint = getAppTheme().iconColors.tint)
        ResourceBodyText(textRes, bold = false)
    }
    // Passing showSpacer as false leaves the row without a divider under it.
    if (showSpacer) {
        HorizontalDivider(color = getAppTheme().colors.divider)
    }
}

// Runs the request and logs known failures, returning null in that case
suspend fun <T> safeNetworkCall(request: suspend () -> T): T? {
    try {
        // Exceptions of any type other than the three caught below are not handled here and reach
        // the caller.
        return request.invoke()
    } catch (to: ResponseException2) {
        Analytics.error(to, "response exception: " + to)
    } catch (to2: RequestException2) {
        Analytics.error(to2, "request exception: " + to2)
    } catch (to3: SerializationException) {
        Analytics.error(to3, "Serialization exception: " + to3)
    }
    // Reached only after one of the catches has logged; a request that itself returns null looks
    // the same to the caller.
    return null
}
