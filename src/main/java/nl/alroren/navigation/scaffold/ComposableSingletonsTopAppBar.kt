/*
 * Supplies prebuilt composable lambdas for TopAppBar: one with a title, an avatar description and
 * a single person-icon action, and one with no actions. The icon vector is stored in
 * JsonFieldErrors.instance after the first build, so later compositions reuse it.
 */
package nl.alroren.navigation.scaffold

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import app.util2.JsonFieldErrors
import app.util2.StringResolver
import nl.galrelor.reclamefolderandroid.R

/**
 * Passes TopAppBar a no-op lambda, one ActionItem.Icon with an empty description and a no-op
 * click, a fixed title, and the resolved string.
 */
internal val topAppBarLambda: @Composable () -> Unit = {
    val avatarDescription = StringResolver.resolve(R.string.sample_medium)
    // The person icon is built once and cached for later compositions
    val personIcon = JsonFieldErrors.instance ?: run {
        // Three closed subpaths, all inside the 24 by 18 viewport.
        val path = PathBuilder().apply {
            moveTo(3.06641f, 17.9785f)
            horizontalLineTo(19.9609f)
            curveTo(22.0117f, 17.9785f, 23.0273f, 16.9727f, 23.0273f, 14.9609f)
            verticalLineTo(3.02734f)
            curveTo(23.0273f, 1.0156f, 22.0117f, 0.0f, 19.9609f, 0.0f)
            horizontalLineTo(3.06641f)
            curveTo(1.0254f, 0.0f, 0.0f, 1.0156f, 0.0f, 3.0273f)
            verticalLineTo(14.9609f)
            curveTo(0.0f, 16.9727f, 1.0254f, 17.9785f, 3.0664f, 17.9785f)
            close()
            moveTo(4.94141f, 16.5137f)
            curveTo(5.6836f, 14.0332f, 8.3203f, 12.2559f, 11.5234f, 12.2559f)
            curveTo(14.7168f, 12.2559f, 17.3535f, 14.0332f, 18.1055f, 16.5137f)
            horizontalLineTo(4.94141f)
            close()
            moveTo(11.5234f, 10.6152f)
            curveTo(9.6582f, 10.5957f, 8.1934f, 9.0527f, 8.1836f, 6.9629f)
            curveTo(8.1738f, 5.0f, 9.6582f, 3.3789f, 11.5234f, 3.3789f)
            curveTo(13.3887f, 3.3789f, 14.8633f, 5.0f, 14.8633f, 6.9629f)
            curveTo(14.8633f, 9.0527f, 13.3887f, 10.6348f, 11.5234f, 10.6152f)
            close()
        }

        // The default size equals the viewport, so one viewport unit maps to one dp, and the path
        // is filled opaque white.
        ImageVector.Builder(
            name = "Person",
            defaultWidth = 24.dp,
            defaultHeight = 18.dp,
            viewportWidth = 24f,
            viewportHeight = 18f
        ).addPath(
            pathData = path.nodes,
            fill = SolidColor(Color(0xFFFFFFFF))
        ).build().also {
            JsonFieldErrors.instance = it
        }
    }
    val actions = listOf(ActionItem.Icon(personIcon, "", {}))
    TopAppBar({}, actions, "Some title", avatarDescription)
}

/**
 * Passes only a no-op lambda and an empty action list, so TopAppBar's other parameters keep their
 * defaults.
 */
internal val emptyTopAppBarLambda: @Composable () -> Unit = {
    TopAppBar({}, emptyList())
}
