/*
 * Renders the shared visual pieces of the folder screens: an error placeholder, an animated
 * shimmer placeholder, a tab row and page or sticker images. showPage chooses between three
 * outcomes: a bundled sample image in previews, the error placeholder when the url is null, or an
 * async Coil load whose loading slot is handed to ImageLoadingIndicator. showTabs turns string
 * resource ids into labels and passes them to showTabsRow. showShimmerLoading scopes its shimmer
 * theme through a CompositionLocal, so only its own box sees the custom animation.
 */
@file:JvmName("ContentComposables")

package app.address.form

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import coil3.compose.SubcomposeAsyncImage
import com.valentinilk.shimmer.LocalShimmerTheme
import com.valentinilk.shimmer.defaultShimmerTheme
import com.valentinilk.shimmer.shimmer
import nl.galrelor.reclamefolderandroid.R

/**
 * Fills all available space and centres a theme-tinted error icon above a caption, so it sits in
 * the middle of whatever box hosts it.
 */
@Composable
fun showImageError() {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(R.drawable.image_state_error),
            contentDescription = null,
            colorFilter = ColorFilter.tint(color = currentTheme.contentColors.icon),
        )
        Text(
            text = stringResource(R.string.image_error),
            color = currentTheme.contentColors.secondaryText,
            textAlign = TextAlign.Center,
            style = AppShapes.caption,
        )
    }
}

/**
 * The colour defaults read isLoading, which is declared before them. With isLoading true they use
 * the ShimmerColors.Dark pair; otherwise they use the theme's placeholder pair. Colours passed in
 * explicitly override both.
 */
@Composable
fun showShimmerLoading(
    modifier: Modifier = Modifier.fillMaxSize(),
    isLoading: Boolean = false,
    startColor: Color = if (isLoading) ShimmerColors.Dark.base else currentTheme.backgroundColors.placeholder,
    endColor: Color = if (isLoading) ShimmerColors.Dark.highlight else currentTheme.backgroundColors.placeholderHighlight,
) {
    // One linear sweep lasts 800 ms. Restart makes every cycle begin again from the start instead
    // of reversing.
    val animationSpec =
        infiniteRepeatable<Float>(
            animation = tween(800, easing = LinearEasing),
            repeatMode = RepeatMode.Restart,
        )
    // Fades in from the start color to the highlight and back out again
    val colorStops =
        listOf(
            startColor.copy(alpha = 0f),
            endColor.copy(alpha = 0.6f),
            startColor.copy(alpha = 0f),
        )
    // Keeps everything from the default shimmer theme except the animation and the three colour
    // stops above.
    val shimmerTheme =
        defaultShimmerTheme.copy(
            animationSpec = animationSpec,
            shaderColors = colorStops,
        )
    // Provided only around this Box, so shimmer() inside picks up the custom theme while shimmers
    // elsewhere keep theirs.
    CompositionLocalProvider(LocalShimmerTheme provides shimmerTheme) {
        // The opaque startColor is the base fill, and the shimmer band fades from transparent to
        // 60% endColor and back across it.
        Box(
            modifier =
                modifier
                    .shimmer()
                    .background(color = startColor),
        )
    }
}

@Composable
fun showTabs(
    tabs: List<Int>,
    selectedIndex: Int,
    onSelectedChange: (index: Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Labels are resolved during composition and keep the list order, so each label's index
    // matches the index reported on click.
    val mappedTabs = tabs.map { tabar -> stringResource(tabar) }

    showTabsRow(mappedTabs, selectedIndex, onSelectedChange, modifier)
}

@Composable
fun showTabsRow(
    tabs: List<String>,
    selectedIndex: Int,
    onSelectedChange: (index: Int) -> Unit,
    modifier: Modifier,
) {
    // The row always fills the width and carries the "TABS_VIEW" test tag. The caller's modifier
    // is applied to each Tab, not to the row.
    TabRow(
        selectedTabIndex = selectedIndex,
        modifier = Modifier.fillMaxWidth().testTag("TABS_VIEW"),
        containerColor = currentTheme.backgroundColors.tabBar,
    ) {
        // A click only reports its index; the caller must feed the new selectedIndex back in for
        // the selection to move.
        tabs.forEachIndexed { index, title ->
            Tab(
                selected = index == selectedIndex,
                onClick = { onSelectedChange(index) },
                modifier = modifier,
                text = { Text(text = title) },
            )
        }
    }
}

@Composable
fun showPage(
    url: String?,
    modifier: Modifier,
    contentScale: ContentScale = ContentScale.Crop,
    contentDescription: String? = null,
    loading: Boolean = true,
    fillBackground: Boolean = false,
) {
    // In previews the url is ignored and a bundled sample page is drawn instead.
    if (LocalInspectionMode.current) {
        val image = painterResource(R.drawable.page_sample)
        // Width over height, e.g. 600×800 gives 0.75; matchHeightConstraintsFirst sizes from the
        // available height first.
        val aspectRatio = image.intrinsicSize.run { width / height }
        Image(
            painter = image,
            contentDescription = null,
            modifier = modifier.aspectRatio(aspectRatio, matchHeightConstraintsFirst = true),
        )
    } else {
        // A null url goes straight to the error placeholder, anchored at the top start of the box.
        if (url == null) {
            Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
                showImageError()
            }
        } else {
            // The loading slot passes the loading and fillBackground flags to
            // ImageLoadingIndicator and invokes the result with the slot's scope and state.
            SubcomposeAsyncImage(
                model = url,
                contentDescription = contentDescription,
                modifier = modifier,
                contentScale = contentScale,
                loading = {
                    ImageLoadingIndicator(loading, fillBackground)(this, it)
                },
            )
        }
    }
}

/** An image laid over a folder page (a sticker of the spread), loaded from [model], fitted into [modifier]'s bounds. */
@Composable
fun SpreadImage(model: Any?, modifier: Modifier) {
    // Fit keeps the whole image inside the bounds without cropping. Unlike showPage, there are no
    // loading or error slots.
    coil3.compose.AsyncImage(model = model, contentDescription = null, modifier = modifier, contentScale = ContentScale.Fit)
}
