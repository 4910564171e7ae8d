package app.ui

import x2.*
import l3.*
import q1.*
import android.app.RemoteAction
import android.graphics.drawable.Drawable
import androidx.compose.runtime.Composer
import app.format.PriceFormatter
import app.icons.IconItem
import app.motion.MotionLambda
import app.offers.L2Offer
import app.theme.AppShapes
import app.theme.AppTheme
import app.animation.a2_2
import app.animation.e2_2
import app.layout3.s2_2
import app.layout3.w0_2
import app.color.l0_2
import app.color.y_2
import app.jobs.w6_2
import app.jobs.x3_2
import app.jobs.x5_2
import app.jobs.y5_2
import snapshot.e3_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import kotlin.jvm.functions.Function3

/**
 * Composable lambda bodies: [kind] selects the body, [captured] is the value the lambda closes over.
 */
class ContentLambda(
    @JvmField val captured: Any?,
    @JvmField val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Each call casts p1, p2 and p3 to the types its kind expects, so other types fail with
     * ClassCastException; kinds 0 to 4 return Unit, while kind 5 and every other kind return the
     * Modifier built from p1.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? =
        when (kind) {
            // Kind 0 takes its color from p1 and draws the icon of the captured IconItem tinted
            // with that color.
            0 -> {
                val color = (p1 as y_2).a
                val composer = p2 as Composer
                var flags = (p3 as Number).toInt()
                // Bits 1 and 2 (mask 6) are filled in only when both are clear, with 4 or 2
                // according to composer.e(color); for example, flags 0 becomes 4 or 2, while flags
                // 4 stays 4.
                if ((flags and 6) == 0) {
                    flags = flags or (if (composer.e(color)) 4 else 2)
                }
                // The test is false only when bits 0, 1 and 4 read exactly as 0x12: flags 18 gives
                // false, and flags 2 or 4 give true.
                if (composer.O(flags and 1, (flags and 0x13) != 18)) {
                    // Shifting left by 3 and masking with 0x70 moves bits 1 to 3 up to bits 4 to
                    // 6, so flags 2 passes 16 and flags 4 passes 32.
                    TintedIcon.draw((captured as IconItem).icon, (flags shl 3) and 0x70, color, composer)
                } else {
                    composer.R()
                }
                Unit
            }
            // Kinds 1 and 2 ignore p1 and test only bits 0 and 4 (mask 0x11 against 16), then draw
            // either the captured Drawable or the captured RemoteAction's icon, each with the
            // fixed value 48.
            1 -> {
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                if (composer.O(flags and 1, (flags and 0x11) != 16)) {
                    ActionIcons.drawableIcon(captured as Drawable, composer, 48)
                } else {
                    composer.R()
                }
                Unit
            }
            2 -> {
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                if (composer.O(flags and 1, (flags and 0x11) != 16)) {
                    ActionIcons.remoteIcon((captured as RemoteAction).icon, composer, 48)
                } else {
                    composer.R()
                }
                Unit
            }
            // Kind 3 lays out the captured offer's price and then its strike price inside the row
            // from p1; it fills bits 1 and 2 the same way kind 0 does, but from
            // composer.f(resultRow).
            3 -> {
                val resultRow = p1 as w0_2
                val composer = p2 as Composer
                var flags = (p3 as Number).toInt()
                val l2Offer = captured as L2Offer
                if ((flags and 6) == 0) {
                    flags = flags or (if (composer.f(resultRow)) 4 else 2)
                }
                if (composer.O(flags and 1, (flags and 0x13) != 18)) {
                    val price = l2Offer.price
                    val centerVertically = Alignment.l
                    // Both optional prices use the same pattern: the null and non-null branches
                    // call composer.Y with keys one apart, and composer.p(false) follows either
                    // branch, so a missing price emits no text.
                    if (price == null) {
                        composer.Y(-215210729)
                    } else {
                        composer.Y(-215210728)
                        // The price is turned into a Double and formatted as euros, centred
                        // vertically in the row, and drawn in the theme's primary color with the
                        // price style.
                        w6_2.d(
                            PriceFormatter.formatEuro(price.toDouble()),
                            resultRow.a(Modifier.Companion, centerVertically),
                            AppTheme.current(composer).colors.primary,
                            0L, null, 0L, null, null, 0L, 0, false, 1, 0,
                            AppShapes.priceStyle,
                            composer, 0, 24576, 114680,
                        )
                    }
                    composer.p(false)
                    val strikePrice = l2Offer.strikePrice
                    if (strikePrice == null) {
                        composer.Y(-214568595)
                    } else {
                        composer.Y(-214568594)
                        // The strike price differs from the price only in wrapping
                        // Modifier.Companion in q1.e_2.y with 4.0F as its first value, and in
                        // using the secondary color and the strike-price style.
                        w6_2.d(
                            PriceFormatter.formatEuro(strikePrice.toDouble()),
                            resultRow.a(
                                q1.e_2.y(Modifier.Companion, 4.0F, 0.0F, 0.0F, 0.0F, 14),
                                centerVertically
                            ),
                            AppTheme.current(composer).colors.secondary,
                            0L, null, 0L, null, null, 0L, 0, false, 1, 0,
                            AppShapes.strikePriceStyle,
                            composer, 0, 24576, 114680,
                        )
                    }
                    composer.p(false)
                } else {
                    composer.R()
                }
                Unit
            }
            4 -> {
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                if (composer.O(flags and 1, (flags and 0x11) != 16)) {
                    // The captured value is cast unchecked to Function2, so a captured value of
                    // another type fails only when it is invoked inside x5_2.c.
                    x5_2.c(captured as Function2<Composer, Int, Unit>, composer, 0)
                } else {
                    composer.R()
                }
                Unit
            }
            // Kind 5 animates the captured y5_2's b and a values with the same spec from
            // DefaultSpatial; b gives the Dp passed to s2_2.s, and a drives the remembered
            // MotionLambda.
            5 -> {
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                composer.Y(-1541271084)
                val sizeModifiers = captured as y5_2
                val spatialToken = w2.s_2.DefaultSpatial
                val animatedValue = i1.e_2.a(sizeModifiers.b, x3_2.w(spatialToken, composer), composer)
                val animatedValue2 = i1.e_2.a(sizeModifiers.a, x3_2.w(spatialToken, composer), composer)
                val aligned = s2_2.v(s2_2.e(modifier, 1.0F), Alignment.h, 2)
                // Remembered offset lambda, recreated when the animated state changes
                val changed = composer.f(animatedValue2)
                var offsetLambda = composer.L()
                // When L() returns Composer.b, a new MotionLambda is built even if animatedValue2 is
                // unchanged.
                if (changed || offsetLambda === Composer.b) {
                    offsetLambda = MotionLambda(animatedValue2, 2)
                    composer.j0(offsetLambda)
                }
                val result = s2_2.s(
                    q1.e_2.q(aligned, offsetLambda as Function1<Any?, Any?>),
                    (animatedValue.value as Dp).a
                )
                // This composer.p(false) matches the composer.Y at the top of this branch, and the
                // branch has no other exit.
                composer.p(false)
                result
            }
            else -> {
                // Every kind other than 0 to 5, negatives included, ends here and derives scale
                // and alpha from the captured a2_2, comparing its current value (a.K0()) with the
                // target held in d.
                val modifier2 = p1 as Modifier
                val composer = p2 as Composer
                composer.Y(-1498516085)
                val animationSpec = x3_2.w(w2.s_2.FastSpatial, composer)
                val animationSpec2 = x3_2.w(w2.s_2.FastEffects, composer)
                val animationState = captured as a2_2
                val floatConverter = i1.d_2.j
                val transitionState = animationState.a
                val targetState = animationState.d as e3_2

                val currentVisible = transitionState.K0() as Boolean
                composer.Y(-1553362193)
                // The scale is 1.0 for a visible state and 0.8 otherwise, so going from visible to
                // hidden animates it from 1.0 down to 0.8 with the FastSpatial spec.
                val initialScale = if (currentVisible) 1.0F else 0.8F
                composer.p(false)
                val targetVisible = targetState.value as Boolean
                composer.Y(-1553362193)
                val targetScale = if (targetVisible) 1.0F else 0.8F
                composer.p(false)
                animationState.f()
                composer.Y(386845748)
                composer.p(false)
                val scale = e2_2.c(
                    animationState, initialScale, targetScale, animationSpec, floatConverter, composer, 196608
                )

                val currentShown = animationState.a.K0() as Boolean
                composer.Y(2073045083)
                // Alpha follows the same shown or hidden test but runs between 1.0 and 0.0 with
                // the FastEffects spec; for example, a hidden-to-shown change goes from 0.0 to
                // 1.0.
                val initialAlpha = if (currentShown) 1.0F else 0.0F
                composer.p(false)
                val targetShown = targetState.value as Boolean
                composer.Y(2073045083)
                val targetAlpha = if (targetShown) 1.0F else 0.0F
                composer.p(false)
                animationState.f()
                composer.Y(-281714272)
                composer.p(false)
                val alpha = e2_2.c(
                    animationState, initialAlpha, targetAlpha, animationSpec2, floatConverter, composer, 196608
                )

                // The same scale value fills both of the first two float slots and alpha fills the
                // third, so the content scales evenly while it fades.
                val result = l0_2.q(
                    modifier2,
                    (scale.value as Number).toFloat(),
                    (scale.value as Number).toFloat(),
                    (alpha.value as Number).toFloat(),
                    0.0F,
                    null,
                    131064,
                )
                composer.p(false)
                result
            }
        }
}
