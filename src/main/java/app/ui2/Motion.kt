/*
 * Builds a remembered snap-fling behavior for a pager: a spline decay carries the fling, and a
 * spring settles on the page bound chosen from the fling direction. Separately, an extension on
 * TypeRef decides whether a type needs mangling. It checks the type's classifier and, for type
 * parameters, recurses into the upper bound.
 */
package app.ui2

import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.foundation.gestures.snapping.SnapFlingBehavior
import androidx.compose.foundation.gestures.snapping.SnapLayoutInfoProvider
import androidx.compose.foundation.pager.PagerSnapDistance
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import app.builtins.BuiltInNames
import app.descriptors.ClassSymbol
import app.descriptors.TypeParameterSymbol
import app.naming.Names
import app.resolve.ValueClasses
import app.types.TypeRef

@Composable
fun rememberMotionSpec(
        state: PagerState,
        pagerSnapDistance: PagerSnapDistance = PagerSnapDistance.atMost(1)
): SnapFlingBehavior {
    val decayAnimationSpec = rememberSplineBasedDecay<Float>()
    // A spring of stiffness 400 that uses the integer visibility threshold, converted to float, as
    // its cutoff.
    val snapAnimationSpec = spring(stiffness = 400f, visibilityThreshold = Int.VisibilityThreshold.toFloat())
    val density = LocalDensity.current
    val layoutDirection = LocalLayoutDirection.current
    // Rebuilt whenever the pager state, either animation spec, the snap distance, the density or
    // the layout direction changes.
    return remember(state, decayAnimationSpec, snapAnimationSpec, pagerSnapDistance, density, layoutDirection) {
        // Picks the bound in the fling direction, mirrored for right-to-left layouts
        val snapLayoutInfoProvider = SnapLayoutInfoProvider(state, pagerSnapDistance) { flingVelocity, lowerBound, upperBound ->
            val velocity = if (layoutDirection == LayoutDirection.Rtl) -flingVelocity else flingVelocity
            when {
                velocity > 0f -> upperBound
                velocity < 0f -> lowerBound
                // With zero velocity the partial page offset decides: a fraction of 0.3 snaps to
                // the upper bound, while 0 or a negative fraction snaps to the lower one.
                state.currentPageOffsetFraction > 0f -> upperBound
                else -> lowerBound
            }
        }
        SnapFlingBehavior(snapLayoutInfoProvider, decayAnimationSpec, snapAnimationSpec)
    }
}

// True for inline class types other than Result, types that need flattening,
// and type parameters whose upper bound needs mangling
fun TypeRef.needsMangling(): Boolean {
    val classifier = typeConstructor().classifier()
    if (classifier != null) {
        // Result is excluded even though it passes both value-class checks, and the cast to
        // ClassSymbol runs only after those checks succeed.
        if (ValueClasses.isValueClassifier(classifier) &&
                ValueClasses.isInlineClassifier(classifier) &&
                Names.fqNameOf(classifier as ClassSymbol) != BuiltInNames.RESULT
        ) {
            return true
        }
        if (ValueClasses.needsFlattening(this)) {
            return true
        }
    }
    // Reached when neither check above matched. A type parameter takes its answer from its upper
    // bound, recursing while that bound is itself a type parameter; any other classifier yields
    // false.
    val typeParameter = typeConstructor().classifier() as? TypeParameterSymbol
    return typeParameter != null && TypeParameterBounds.upperBound(typeParameter).needsMangling()
}
