/*
 * Renders a developer settings screen for switching the backend environment and picking an ABC
 * test group, and builds a vector icon on demand. settingsRoute gets an EnvironmentViewModel from
 * Koin, collects its baseUrlFlow as ViewData and passes that value, together with the view model
 * acting as NotificationControls, to the stateless settingsContent. settingsContent wraps
 * greenfieldSettings in a Scaffold. Choices leave the screen through NotificationControls
 * callbacks, while the state of the IP address field stays local to greenfieldSettings. The icon
 * property keeps the ImageVector it builds in a top-level variable and returns that stored value
 * on later reads.
 */
package app.util2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.address.form.OfferScreens
import app.icons.AppContext
import app.notifications.EnvironmentViewModel
import app.notifications.NotificationControls
import app.notifications.ViewData
import app.notifications.environment
import app.theme.AppShapes
import app.theme.currentTheme
import app.ui6.resourceStyledButton
import app.ui6.searchField
import app.ui6.sectionTitle
import nl.galrelor.reclamefolderandroid.R
import org.koin.androidx.compose.koinViewModel

/**
 * Greenfield developer settings screens (backend environment picker and ABC test group picker), plus the cached
 * `Babykind` icon.
 */

/** ABC test group picker: 0 is the default group, 1..3 are groups A, B and C. */
@Composable
fun abcTestGroupSettings(selectedGroup: Int, onGroupSelected: (Int) -> Unit) {
    sectionTitle("ABC test group settings")
    // The function keeps no state of its own, so what shows as selected comes only from
    // selectedGroup. The caller has to store the value handed to onGroupSelected and pass it back
    // in, or the selection will not move; the map keys are the group numbers exchanged this way.
    OfferScreens.RangeSelector(
        rangeItems = mapOf(
            0 to "Default",
            1 to "Group A",
            2 to "Group B",
            3 to "Group C",
        ),
        selectedDistance = selectedGroup,
        onItemSelected = onGroupSelected,
    )
}

@Composable
internal fun settingsRoute(viewModel: EnvironmentViewModel = koinViewModel()) {
    // remember keeps the same flow reference across recompositions. Calling collectAsState with no
    // initial value only compiles for a StateFlow, so its current ViewData is shown on the first
    // frame, and each later emission recomposes the screen.
    val env by remember { viewModel.baseUrlFlow }.collectAsState()
    // The same view model serves as the back handler and as the NotificationControls, which means
    // EnvironmentViewModel must implement that interface.
    settingsContent(env, viewModel::onBackClicked, viewModel)
}

/**
 * Stateless Scaffold shell hosting the greenfield settings for [state]; [controls] receives the user's choices.
 */
@Composable
fun settingsContent(
    state: ViewData,
    onBackClicked: () -> Unit,
    controls: NotificationControls,
) {
    // The content lambda receives the Scaffold's inner padding as it, and applying it keeps the
    // column from being drawn under the top bar.
    Scaffold(
        topBar = {
            SettingsTopAppBar(stringResource(R.string.settings), onBackClicked)
        },
        content = {
            Column(Modifier.padding(it)) { greenfieldSettings(state, controls) }
        }
    )
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun greenfieldSettings(state: ViewData, controls: NotificationControls) {
    // These values are held with remember, so they survive recomposition but are rebuilt whenever
    // greenfieldSettings leaves the composition.
    var showIpAddressPopup by remember { mutableStateOf(false) }
    // The field starts with a partial address so that only the last octets need typing. Submitting
    // does not reset it, so reopening the field shows the last address entered.
    var ipAddress by remember { mutableStateOf("192.168.") }
    sectionTitle("greenfield settings")
    HorizontalDivider()

    // environment is an extension on ViewData imported from app.notifications, and the string it
    // yields is what shows the current backend choice here.
    FlowRow(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        bodyText(state.environment)
    }

    // The emulator, debug and release buttons call their controls directly. The local button only
    // opens the address field, and onLocalSelected runs later, when that field is submitted.
    labelledButton(R.string.greenfield_emulator) { controls.onEmulatorSelected() }
    labelledButton(R.string.greenfield_local) { showIpAddressPopup = true }
    labelledButton(R.string.greenfield_debug) { controls.onDebugSelected() }
    labelledButton(R.string.greenfield_release) { controls.onReleaseSelected() }

    // The local option asks for the IP address of the local backend; any keyboard action submits it.
    if (showIpAddressPopup) {
        // The requester is remembered inside the if block, so a fresh one is created each time the
        // field appears and dropped when it hides.
        val focusRequester = remember { FocusRequester() }
        bodyText("enter ip address:")
        // requestFocus runs from onGloballyPositioned rather than during composition because focus
        // can only be requested once the focusRequester modifier is attached. It fires again on
        // every repositioning, so the field takes focus and the keyboard opens as soon as it
        // appears. The Decimal keyboard offers digits and a separator, but the text reaches
        // onLocalSelected exactly as typed. onClear empties the field completely rather than
        // restoring the prefix.
        searchField(
            value = ipAddress,
            modifier = Modifier
                .focusRequester(focusRequester)
                .onGloballyPositioned { focusRequester.requestFocus() },
            keyboardType = KeyboardType.Decimal,
            keyboardActions = KeyboardActions(onAny = {
                controls.onLocalSelected(ipAddress)
                showIpAddressPopup = false
            }),
            onValueChange = { ipAddress = it },
            onClear = { ipAddress = "" },
        )
    }
}

/** Themed, full-width button labelled with a string resource. */
@Composable
private fun labelledButton(labelRes: Int, onClick: () -> Unit) =
    resourceStyledButton(labelRes, Modifier.fillMaxWidth(), onClick = onClick)

/** Theme-coloured body text. */
@Composable
private fun bodyText(text: String) =
    Text(
        text = text,
        style = AppShapes.bodyStyle,
        color = currentTheme().colors.onSurface,
    )

/**
 * Being top-level, this cache is shared by every AppContext receiver rather than held per
 * instance. Because it is a public var, other code can set it to null to force a rebuild or
 * replace the icon.
 */
var cachedBabykindIcon: ImageVector? = null

/** `Babykind` icon, built once and cached. */
val AppContext.babykindIcon: ImageVector
    get() {
        // A top-level var cannot be smart-cast after a null check, which is why both returns use
        // an explicit as cast.
        if (cachedBabykindIcon != null) {
            return cachedBabykindIcon as ImageVector
        }
        // With a 512 dp default size and a 511.892 unit viewport, one viewport unit maps to about
        // 512 / 511.892 ≈ 1.0002 dp at default size. When drawn at another size, the whole
        // viewport is scaled to fit.
        cachedBabykindIcon = ImageVector.Builder(
            name = "Babykind",
            defaultWidth = 512.0.dp,
            defaultHeight = 512.0.dp,
            viewportWidth = 511.892f,
            viewportHeight = 511.892f
        ).apply {
            // All three paths share one solid fill and have stroke set to null, so only the fill
            // is painted and the cap and join settings have no visible effect.
            path(
                fill = SolidColor(Color(0xFF582AB4)),
                stroke = null,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
            ) {
                // Each subpath starts with an absolute moveTo, then chains relative curves whose
                // points are offsets from the current point, and ends with close. For example, the
                // first curve here ends at (150.938 − 5.63, 135.479 + 14.346) = (145.308,
                // 149.825), and the next curve starts from there.
                moveTo(150.938f, 135.479f)
                curveToRelative(-3.684f, 3.653f, -5.63f, 8.614f, -5.63f, 14.346f)
                curveToRelative(0.0f, 8.382f, 4.353f, 17.705f, 11.645f, 24.938f)
                curveToRelative(7.608f, 7.547f, 16.847f, 11.521f, 25.053f, 11.521f)
                curveToRelative(5.537f, 0.0f, 10.604f, -1.811f, 14.379f, -5.555f)
                curveToRelative(3.684f, -3.654f, 5.631f, -8.615f, 5.631f, -14.347f)
                curveToRelative(0.0f, -8.382f, -4.353f, -17.705f, -11.645f, -24.938f)
                curveToRelative(-12.742f, -12.638f, -30.063f, -15.258f, -39.433f, -5.965f)
                close()
                // This subpath sits inside the one before it. Under the default non-zero fill
                // rule, it leaves an unfilled hole only if it winds in the opposite direction to
                // the outer subpath.
                moveTo(185.821f, 170.079f)
                curveToRelative(-2.506f, 2.483f, -10.882f, 1.397f, -18.305f, -5.966f)
                curveToRelative(-5.315f, -5.272f, -7.208f, -10.837f, -7.208f, -14.288f)
                curveToRelative(0.0f, -1.146f, 0.207f, -2.718f, 1.194f, -3.697f)
                curveToRelative(2.505f, -2.485f, 10.882f, -1.397f, 18.305f, 5.965f)
                curveToRelative(5.315f, 5.272f, 7.208f, 10.837f, 7.208f, 14.288f)
                curveToRelative(0.0f, 1.146f, -0.207f, 2.718f, -1.194f, 3.698f)
                close()
                // This moveTo is absolute again, so the new subpath does not depend on where the
                // previous one closed.
                moveTo(363.036f, 365.845f)
                curveToRelative(5.537f, 0.0f, 10.604f, -1.811f, 14.379f, -5.555f)
                curveToRelative(3.684f, -3.654f, 5.63f, -8.615f, 5.63f, -14.347f)
                curveToRelative(0.0f, -8.382f, -4.354f, -17.705f, -11.645f, -24.937f)
                curveToRelative(-12.741f, -12.639f, -30.063f, -15.261f, -39.432f, -5.966f)
                curveToRelative(-3.684f, 3.653f, -5.63f, 8.615f, -5.63f, 14.347f)
                curveToRelative(0.0f, 8.382f, 4.353f, 17.705f, 11.645f, 24.938f)
                curveToRelative(7.609f, 7.546f, 16.847f, 11.52f, 25.053f, 11.52f)
                close()
                moveTo(342.532f, 325.689f)
                curveToRelative(2.506f, -2.486f, 10.883f, -1.397f, 18.305f, 5.966f)
                curveToRelative(5.315f, 5.271f, 7.208f, 10.836f, 7.208f, 14.287f)
                curveToRelative(0.0f, 1.146f, -0.207f, 2.718f, -1.194f, 3.697f)
                curveToRelative(-2.506f, 2.484f, -10.883f, 1.397f, -18.305f, -5.965f)
                curveToRelative(-5.315f, -5.272f, -7.208f, -10.837f, -7.208f, -14.288f)
                curveToRelative(0.0f, -1.146f, 0.207f, -2.718f, 1.194f, -3.697f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF582AB4)),
                stroke = null,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
            ) {
                // This path mixes relative curves with relative elliptical arcs and a single
                // absolute curveTo, and it holds three subpaths closed separately.
                moveTo(429.316f, 207.545f)
                curveToRelative(20.511f, -4.345f, 39.066f, -14.62f, 53.659f, -29.713f)
                curveToRelative(17.674f, -18.282f, 27.941f, -42.429f, 28.911f, -67.994f)
                curveToRelative(0.367f, -9.688f, -14.622f, -10.265f, -14.989f, -0.568f)
                curveToRelative(-0.829f, 21.868f, -9.603f, 42.514f, -24.706f, 58.136f)
                curveToRelative(-23.263f, 24.061f, -54.235f, 24.692f, -83.625f, 36.488f)
                curveToRelative(-33.743f, 13.544f, -63.54f, 32.491f, -86.171f, 54.793f)
                curveToRelative(-12.678f, 12.495f, -30.641f, 3.575f, -42.17f, -7.861f)
                curveToRelative(-9.418f, -9.342f, -14.193f, -17.865f, -14.193f, -25.333f)
                curveToRelative(0.0f, -5.598f, 2.663f, -10.96f, 8.141f, -16.394f)
                lineToRelative(0.103f, -0.104f)
                curveToRelative(1.613f, -1.664f, 39.734f, -41.456f, 60.624f, -103.97f)
                curveToRelative(7.864f, -23.529f, 10.364f, -43.607f, 28.949f, -62.041f)
                curveToRelative(17.239f, -17.1f, 40.178f, -26.382f, 64.557f, -26.076f)
                curveToRelative(24.375f, 0.284f, 47.081f, 10.085f, 63.934f, 27.598f)
                // arcToRelative takes the two radii, an x-axis rotation, the large-arc and sweep
                // flags, and then the end offset. Here it is a circular arc of radius 87.432 using
                // the smaller arc, ending 18.71 right and 29.405 down from the current point.
                arcToRelative(87.432f, 87.432f, 0.0f, false, true, 18.71f, 29.405f)
                curveToRelative(3.481f, 9.052f, 17.481f, 3.666f, 14.0f, -5.384f)
                arcToRelative(102.37f, 102.37f, 0.0f, false, false, -21.902f, -34.423f)
                curveToRelative(-19.662f, -20.43f, -46.144f, -31.864f, -74.569f, -32.195f)
                curveToRelative(-28.482f, -0.322f, -55.182f, 10.475f, -75.295f, 30.426f)
                curveToRelative(-20.467f, 20.301f, -23.964f, 42.059f, -32.612f, 67.936f)
                curveToRelative(-3.403f, 10.184f, -7.324f, 19.747f, -11.476f, 28.631f)
                curveToRelative(-34.695f, -25.649f, -70.686f, -44.0f, -102.049f, -51.945f)
                curveToRelative(-36.074f, -9.138f, -64.504f, -4.683f, -82.218f, 12.886f)
                curveToRelative(-11.705f, 11.61f, -17.64f, 27.833f, -17.64f, 48.216f)
                curveToRelative(0.0f, 16.281f, 3.898f, 34.766f, 11.381f, 54.555f)
                curveToRelative(-17.209f, 7.05f, -32.884f, 16.928f, -46.646f, 29.43f)
                curveToRelative(-7.224f, 6.563f, 2.982f, 17.557f, 10.086f, 11.103f)
                curveToRelative(12.475f, -11.332f, 26.688f, -20.286f, 42.296f, -26.674f)
                curveToRelative(3.306f, 7.37f, 6.953f, 14.613f, 10.85f, 21.69f)
                curveToRelative(-15.233f, 5.975f, -28.833f, 14.833f, -40.502f, 26.408f)
                curveToRelative(-22.77f, 22.585f, -35.311f, 53.002f, -35.311f, 85.647f)
                curveToRelative(0.0f, 70.997f, 60.91f, 130.627f, 131.644f, 130.627f)
                curveToRelative(31.557f, 0.0f, 62.701f, -11.619f, 86.262f, -34.989f)
                curveToRelative(11.69f, -11.595f, 20.619f, -25.099f, 26.642f, -40.223f)
                arcToRelative(300.76f, 300.76f, 0.0f, false, false, 21.956f, 10.793f)
                curveToRelative(-8.2f, 19.648f, -21.005f, 37.522f, -36.886f, 51.693f)
                curveToRelative(-23.592f, 21.053f, -53.843f, 33.732f, -85.312f, 36.355f)
                // Unlike its neighbours, this curveTo uses absolute coordinates, so the curve ends
                // at (18.21, 309.44) whatever came before, and the relative commands that follow
                // measure from that point.
                curveTo(83.637f, 502.829f, -2.97f, 408.745f, 18.21f, 309.44f)
                curveToRelative(3.271f, -15.332f, 8.952f, -29.885f, 16.885f, -43.257f)
                curveToRelative(4.949f, -8.34f, -7.952f, -15.993f, -12.9f, -7.654f)
                curveToRelative(-8.767f, 14.776f, -15.043f, 30.852f, -18.654f, 47.781f)
                curveToRelative(-23.245f, 108.978f, 71.482f, 212.274f, 181.456f, 203.112f)
                curveToRelative(35.715f, -2.978f, 66.428f, -17.867f, 94.053f, -40.112f)
                curveToRelative(28.595f, -23.027f, 41.541f, -56.944f, 41.541f, -56.944f)
                curveToRelative(20.017f, 7.38f, 38.317f, 11.052f, 54.327f, 11.052f)
                curveToRelative(20.215f, 0.0f, 36.776f, -5.856f, 48.509f, -17.493f)
                curveToRelative(17.764f, -17.62f, 22.252f, -45.911f, 12.978f, -81.813f)
                curveToRelative(-8.084f, -31.294f, -26.761f, -67.206f, -52.849f, -101.785f)
                arcToRelative(287.973f, 287.973f, 0.0f, false, true, 10.6f, -4.514f)
                curveToRelative(10.15f, -4.074f, 21.324f, -7.337f, 35.16f, -10.268f)
                close()
                // A separate closed subpath starts here, and it is filled together with the outer
                // outline under the same fill rule.
                moveTo(246.786f, 425.206f)
                curveToRelative(-42.562f, 42.216f, -113.405f, 40.638f, -157.922f, -3.518f)
                curveToRelative(-22.196f, -22.016f, -34.42f, -50.95f, -34.42f, -81.471f)
                curveToRelative(0.0f, -28.615f, 10.965f, -55.25f, 30.874f, -74.998f)
                curveToRelative(10.747f, -10.66f, 23.375f, -18.683f, 37.575f, -23.908f)
                curveToRelative(17.114f, 28.044f, 39.495f, 56.064f, 65.484f, 81.843f)
                curveToRelative(26.199f, 25.986f, 54.386f, 48.115f, 82.445f, 64.96f)
                curveToRelative(-5.258f, 14.006f, -13.322f, 26.465f, -24.036f, 37.092f)
                close()
                // This is the last subpath of the second path; it begins at an absolute point and
                // closes back to it.
                moveTo(421.879f, 327.865f)
                curveToRelative(9.937f, 38.467f, 0.581f, 57.891f, -9.018f, 67.412f)
                curveToRelative(-16.406f, 16.273f, -48.146f, 17.374f, -87.083f, 3.017f)
                curveToRelative(-41.413f, -15.27f, -86.458f, -45.737f, -126.837f, -85.789f)
                curveToRelative(-58.714f, -58.237f, -96.652f, -126.711f, -96.652f, -174.446f)
                curveToRelative(0.0f, -16.237f, 4.442f, -28.876f, 13.204f, -37.567f)
                curveToRelative(13.576f, -13.466f, 37.716f, -16.661f, 67.971f, -8.995f)
                curveToRelative(30.148f, 7.637f, 65.114f, 25.699f, 98.919f, 51.033f)
                curveToRelative(-18.135f, 34.007f, -37.843f, 54.939f, -38.84f, 55.985f)
                curveToRelative(-8.303f, 8.261f, -12.512f, 17.337f, -12.512f, 26.978f)
                curveToRelative(0.0f, 11.779f, 6.094f, 23.549f, 18.63f, 35.983f)
                curveToRelative(12.19f, 12.091f, 25.752f, 18.289f, 38.235f, 18.288f)
                curveToRelative(9.274f, 0.0f, 17.954f, -3.423f, 25.027f, -10.393f)
                curveToRelative(15.629f, -15.401f, 34.986f, -29.118f, 56.842f, -40.4f)
                curveToRelative(25.874f, 33.768f, 44.327f, 68.751f, 52.114f, 98.894f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF582AB4)),
                stroke = null,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
            ) {
                // Tracing the relative offsets returns this outline exactly to its start. The
                // curves reach (455.424, 151.861), (473.647, 108.244), (455.424, 64.626),
                // (444.861, 75.275), (458.647, 108.244) and (444.861, 141.212), and the closing
                // 7.5 radius arc moves (−0.043, +10.606) back to (444.818, 151.818).
                moveTo(444.818f, 151.818f)
                curveToRelative(3.53f, 2.943f, 7.065f, 2.958f, 10.606f, 0.043f)
                curveToRelative(11.751f, -11.655f, 18.222f, -27.146f, 18.223f, -43.617f)
                curveToRelative(0.0f, -16.472f, -6.472f, -31.962f, -18.223f, -43.618f)
                curveToRelative(-6.885f, -6.829f, -17.448f, 3.82f, -10.563f, 10.649f)
                curveToRelative(8.89f, 8.818f, 13.786f, 20.526f, 13.786f, 32.969f)
                curveToRelative(0.0f, 12.442f, -4.896f, 24.15f, -13.786f, 32.968f)
                arcToRelative(7.5f, 7.5f, 0.0f, false, false, -0.043f, 10.606f)
                close()
            }
        }.build()
        // The built vector was assigned to the cache just above, so this read returns the same
        // instance that every later call will receive.
        return cachedBabykindIcon as ImageVector
    }
