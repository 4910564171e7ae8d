/*
 * Holds two composable bodies chosen by `variant`. Variant 0 draws a column with the text from
 * `vb.e(composer, first)`, styled `AppTextStyles.regular` when `value` is null and `compact`
 * otherwise. When `value` is present, it adds a row with that value and, for `second` above 0, a "
 * +second" suffix. Variant 1 returns a `Modifier` bounded by line counts `first..second`. It
 * derives a per-line step from `e1_2.a` results for one and two lines of a sample, then passes the
 * bounds through `density.h0` into `s2_2.g`. Each stored result is rebuilt only when `composer.f`
 * or `composer.d` returns true for an input, or when its slot holds `Composer.b`.
 */
package app.ui6

import x2.*
import l3.*
import q1.*
import app.coroutine.i0_2
import androidx.compose.foundation.layout.Arrangement
import app.theme.AppTextStyles
import app.theme.AppTheme
import app.util2.vb
import app.ui5.x1_2
import app.layout3.l2_2
import app.layout3.s2_2
import app.jobs.w6_2
import w4.a1_2
import w4.j0_2
import w4.k0_2
import snapshot.k3_2
import z1.e1_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class PriceButtonLambda : Function3<Any?, Any?, Any?, Any?> {
    @JvmField val variant: Int
    @JvmField val first: Int
    @JvmField val payload: Any?
    @JvmField val second: Int

    /**
     * `first` goes to `vb.e` for the label and `second` is the extra count. A null `value` shows
     * the label alone.
     */
    constructor(first: Int, second: Int, value: String?) : super() {
        this.variant = 0
        this.first = first
        this.payload = value
        this.second = second
    }

    /**
     * Here `first` and `second` are the lower and upper line counts. `invoke` treats 1 and
     * `Int.MAX_VALUE` as no bound.
     */
    constructor(first: Int, second: Int, textStyle: a1_2) : super() {
        this.variant = 1
        this.first = first
        this.second = second
        this.payload = textStyle
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (this.variant) {
            0 -> {
                // Label with an optional value line and an extra count
                val value = payload as String?
                val changed = p3 as Int
                val shouldRender = (changed and 0x11) != 16
                val composer = p2 as Composer
                if (composer.O(changed and 1, shouldRender)) {
                    val modifier = Modifier.Companion
                    val columnPolicy = q1.x_2.a(Arrangement.e, Alignment.n, composer, 54)
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = l3.a_2.c(modifier, composer)
                    val factory = l4.i_2.b
                    composer.c0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.m0()
                    }
                    val setMeasurePolicy = l4.i_2.f
                    x2.j_2.v(columnPolicy, setMeasurePolicy, composer)
                    val setLocalMap = l4.i_2.e
                    x2.j_2.v(localMap, setLocalMap, composer)
                    val setKeyHash = l4.i_2.g
                    x2.j_2.q(composer, keyHash, setKeyHash)
                    val setContent = l4.i_2.h
                    x2.j_2.t(composer, setContent)
                    val setModifier = l4.i_2.d
                    x2.j_2.v(materialized, setModifier, composer)
                    val label = vb.e(composer, first)
                    val labelStyle = if (value == null) AppTextStyles.regular else AppTextStyles.compact
                    w6_2.d(
                        label, null, AppTheme.current(composer).textColors.primary, 0L, null, 0L, null, null, 0L, 0,
                        false, 0, 0, labelStyle, composer, 0, 0, 131066
                    )
                    // The null branch closes its `Y` with `p(false)` straight away. The value
                    // branch opens a nested node and calls `p(false)`, `p(true)`, `p(false)`
                    // before returning to the outer `p(true)`.
                    if (value == null) {
                        composer.Y(-1860984158)
                        composer.p(false)
                    } else {
                        composer.Y(-1860984157)
                        val rowPolicy = l2_2.a(Arrangement.a, Alignment.k, composer, 0)
                        val rowKeyHash = composer.T.hashCode()
                        val rowLocalMap = composer.l()
                        val rowModifier = l3.a_2.c(modifier, composer)
                        composer.c0()
                        if (composer.S) {
                            composer.k(factory)
                        } else {
                            composer.m0()
                        }
                        x2.j_2.v(rowPolicy, setMeasurePolicy, composer)
                        x2.j_2.v(rowLocalMap, setLocalMap, composer)
                        // Takes the key hash and both setters in one call, where the outer column
                        // used separate `j_2.q` and `j_2.t` calls.
                        i8.d_2.w(rowKeyHash, composer, setKeyHash, composer, setContent)
                        x2.j_2.v(rowModifier, setModifier, composer)
                        // The value gets 120f when a suffix follows and 130f otherwise, and the
                        // suffix gets 30f. With `second` = 3 the row shows the value at 120f, then
                        // " +3" at 30f.
                        val valueModifier = s2_2.t(modifier, if (second > 0) 120f else 130f)
                        val valueStyle = AppTextStyles.compact
                        w6_2.d(
                            value, valueModifier, AppTheme.current(composer).textColors.secondary, 0L, null, 0L, null,
                            null, 0L, 2, false, 1, 0, valueStyle, composer, 0, 12607872, 110584
                        )
                        if (second > 0) {
                            composer.Y(-6195454)
                            w6_2.d(
                                " +" + second, s2_2.t(modifier, 30f), AppTheme.current(composer).textColors.secondary,
                                0L, null, 0L, null, null, 0L, 0, false, 0, 0, valueStyle, composer, 48, 12582912,
                                131064
                            )
                        } else {
                            composer.Y(-19271781)
                        }
                        composer.p(false)
                        composer.p(true)
                        composer.p(false)
                    }
                    composer.p(true)
                } else {
                    composer.R()
                }
                return Unit
            }

            else -> {
                // Height bounds derived from the minimum and maximum line counts
                val textStyle = payload as a1_2
                val composer = p2 as Composer
                // Both paths end with a `p(false)` that pairs with this `Y`, including the early
                // default return.
                composer.Y(408240218)
                // Called with both bounds before any check, so it also runs on the default path.
                z1.r_2.v(first, second)
                val result: Modifier
                // Bounds of 1 and `Int.MAX_VALUE` need no computation and return
                // `Modifier.Companion` unchanged.
                if (first == 1 && second == Int.MAX_VALUE) {
                    result = Modifier.Companion
                    composer.p(false)
                } else {
                    val density = composer.j(x1_2.h) as Density
                    val fontResolver = composer.j(x1_2.k) as FontFamily.Resolver
                    val layoutDirection = composer.j(x1_2.n) as LayoutDirection
                    // The resolved `a1_2` is rebuilt when `f(textStyle)` or `d(ordinal)` returns
                    // true, or when the slot holds the sentinel. Otherwise the stored one is
                    // reused.
                    val styleChanged = composer.f(textStyle) or composer.d(layoutDirection.ordinal)
                    var resolvedStyle = composer.L()
                    val empty = Composer.b
                    if (!styleChanged) {
                        if (resolvedStyle == empty) {
                            resolvedStyle = j0_2.h(textStyle, layoutDirection)
                            composer.j0(resolvedStyle)
                        }
                    } else {
                        resolvedStyle = j0_2.h(textStyle, layoutDirection)
                        composer.j0(resolvedStyle)
                    }
                    val style = resolvedStyle as a1_2
                    val fontChanged = composer.f(fontResolver) or composer.f(style)
                    var typeface = composer.L()
                    // Unlike the block above, both conditions share one if, with the same effect:
                    // rebuild on change or when nothing is stored yet.
                    if (fontChanged || typeface == empty) {
                        val spanStyle: k0_2 = style.a
                        val fontFamily = spanStyle.f
                        var fontWeight: FontWeight? = spanStyle.c
                        // Null span fields fall back to defaults: weight to FontWeight.e, style to 0,
                        // synthesis to 65535.
                        if (fontWeight == null) {
                            fontWeight = FontWeight.e
                        }
                        val fontStyleValue = spanStyle.d
                        val fontStyle: Int
                        if (fontStyleValue != null) {
                            fontStyle = fontStyleValue.a
                        } else {
                            fontStyle = 0
                        }
                        val synthesisValue = spanStyle.e
                        val synthesis: Int
                        if (synthesisValue != null) {
                            synthesis = synthesisValue.a
                        } else {
                            synthesis = 65535
                        }
                        // The result is stored and later read as a `k3_2` through `value`. That
                        // value feeds `f` in both blocks below, so a new value from it also forces
                        // recomputation there.
                        typeface = (fontResolver as FontFamily.Resolver).b(fontFamily, fontWeight, fontStyle, synthesis)
                        composer.j0(typeface)
                    }
                    val typefaceState = typeface as k3_2
                    val typefaceValue = typefaceState.value
                    val inputsChanged = composer.f(density) or composer.f(fontResolver) or composer.f(textStyle) or
                        composer.d(layoutDirection.ordinal)
                    val singleChanged = composer.f(typefaceValue) or inputsChanged
                    var singleLineHeight = composer.L()
                    if (!singleChanged) {
                        if (singleLineHeight == empty) {
                            // `and 0xffffffffL` keeps the low 32 bits of the `Long` from `e1_2.a`
                            // before `toInt`. This call passes the sample `e1_2.a` with 1 line.
                            singleLineHeight =
                                (e1_2.a(style, density, fontResolver, e1_2.a, 1) and 0xffffffffL).toInt()
                            composer.j0(singleLineHeight)
                        }
                    } else {
                        singleLineHeight = (e1_2.a(style, density, fontResolver, e1_2.a, 1) and 0xffffffffL).toInt()
                        composer.j0(singleLineHeight)
                    }
                    val singleLine = (singleLineHeight as Number).toInt()
                    val typefaceValue2 = typefaceState.value
                    val densityOrFontChanged = composer.f(density) or composer.f(fontResolver)
                    val styleInputsChanged = composer.f(textStyle) or densityOrFontChanged or
                        composer.d(layoutDirection.ordinal)
                    val twoChanged = composer.f(typefaceValue2) or styleInputsChanged
                    var twoLineHeight = composer.L()
                    if (twoChanged || twoLineHeight == empty) {
                        val sample: String = e1_2.a
                        twoLineHeight =
                            (e1_2.a(style, density, fontResolver, sample + "\n" + sample, 2) and 0xffffffffL).toInt()
                        composer.j0(twoLineHeight)
                    }
                    // With `singleLine` = 20 and `twoLineHeight` = 46, `lineHeight` is 26. Then
                    // `first` = 3 gives `minHeight` = 2 * 26 + 20 = 72, and `second` = 5 gives
                    // `maxHeight` = 4 * 26 + 20 = 124.
                    val lineHeight = (twoLineHeight as Number).toInt() - singleLine
                    // `first` = 1 leaves no lower bound and `second` = `Int.MAX_VALUE` leaves no
                    // upper bound. Either absent bound stays null and becomes `Float.NaN` below.
                    var maxHeight: Int? = null
                    val minHeight: Int?
                    if (first == 1) {
                        minHeight = null
                    } else {
                        minHeight = (first - 1) * lineHeight + singleLine
                    }
                    if (second != Int.MAX_VALUE) {
                        maxHeight = (second - 1) * lineHeight + singleLine
                    }
                    val modifier = Modifier.Companion
                    var maxDp = Float.NaN
                    val minDp: Float
                    if (minHeight != null) {
                        // Each Int bound passes through `density.h0`. An absent side reaches
                        // `s2_2.g` as NaN.
                        minDp = density.h0(minHeight)
                    } else {
                        minDp = Float.NaN
                    }
                    if (maxHeight != null) {
                        maxDp = density.h0(maxHeight)
                    }
                    result = s2_2.g(modifier, minDp, maxDp)
                    composer.p(false)
                }
                // This branch returns a `Modifier`, where variant 0 returns `Unit`.
                return result
            }
        }
    }

}
