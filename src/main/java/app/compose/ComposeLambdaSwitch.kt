/*
 * Chooses one of 29 lambda bodies from the index fixed at construction and runs it with the three
 * untyped arguments cast to the types that body expects. Most bodies take a receiver, a Composer
 * and an Int of change flags, emit content only when the flag check passed to O succeeds, call R
 * otherwise, and return Unit. Indices 2, 13, 19 and the fallback instead bracket their work
 * between Y with a constant key and p(false), and return a value. Indices 18, 20 and 21 take a
 * d1_2, a j4.a1_2 and a k5.b_2, measure the child and return what d1_2.Q or d1_2.d0 gives. Indices
 * 12, 17 and the fallback keep a function in the composer slot read by L.
 */
package app.compose

import app.home.HtmlContent
import app.folder5.CategoryBrandLabel
import app.folder5.EditionId
import app.labels.LabelScope
import app.address.form.OfferScreens
import app.offers.ui.OfferComposablesKt
import app.layout.PlacementBlock
import app.theme.AppColors
import app.theme.AppShapes
import app.theme.ColorsKt
import app.theme.Theme
import app.ui6.ComposeComponentsKt
import app.util2.ia_2
import app.util2.ub_2
import app.util2.vb
import app.ui3.d1_2
import app.ui4.p1_2
import app.navigation3.k1_2
import app.navigation3.l1_2
import nl.galrelor.reclamefolderandroid.R
import app.layout3.o2
import app.layout3.s2_2
import app.layout3.w0_2
import app.layout3.w1_2
import app.color.e1_2
import androidx.compose.foundation.lazy.LazyItemScope
import app.jobs.i5_2
import app.jobs.n1_2
import app.jobs.w6_2
import app.jobs.x3_2
import app.jobs.y4_2
import x2.*
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import kotlin.jvm.functions.Function3

/**
 * Lambda body selected by [index] and invoked with three arguments.
 */
class ComposeLambdaSwitch(@JvmField val index: Int) : Function3<Any?, Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? = when (index) {
        0 -> {
            val row = first as w0_2
            val composer = second as Composer
            var bits = third as Int
            // When neither bit of 0x6 is set, one is filled in from composer.f(row): 0x4 if it
            // returns true, 0x2 if not. For example, bits 0 becomes 4 or 2.
            if ((bits and 0x6) == 0) {
                bits = bits or if (composer.f(row)) 0x4 else 0x2
            }
            // The second argument is false only when the bits masked with 0x13 equal exactly 0x12.
            // For example, 0x12 gives false and leads to R, while 4 gives 0x0 and 2 gives 0x2,
            // both of which give true.
            if (composer.O(bits and 0x1, (bits and 0x13) != 0x12)) {
                val c = x2.u_2.a
                val ctx = vb.e(composer, R.string.see_all_offers)
                val style = AppShapes.linkStyle
                val color = ColorsKt.colors(composer).accent.text
                val mod = Modifier.Companion
                val align = Alignment.k
                // This call and the one at 67 take the same argument list apart from the string,
                // color and style, and both place the text with row.a(mod, align).
                w6_2.d(ctx, row.a(mod, align), color, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, style, composer, 0, 0, 0x1FFF8)
                // Between the two texts, q1.e_2.e is given the modifier built by s2_2.s with 4.
                q1.e_2.e(s2_2.s(mod, 4), composer)
                val ctx2 = vb.e(composer, R.string.beta)
                val style2 = AppShapes.labelStyle
                val color2 = ColorsKt.colors(composer).base.text
                w6_2.d(ctx2, row.a(mod, align), color2, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, style2, composer, 0, 0, 0x1FFF8)
            } else {
                composer.R()
            }
            Unit
        }
        1 -> {
            val card = first as q1.z_2
            val composer = second as Composer
            val changed = third as Int
            // Unlike the branches that fill bits from f, this one uses the flags as passed: it
            // gives false only when changed masked with 0x11 equals 0x10.
            if (composer.O(changed and 0x1, (changed and 0x11) != 0x10)) {
                val c = x2.u_2.a
                val mod = Modifier.Companion
                val padding = q1.e_2.u(ColorsKt.themed(mod), 16)
                val box = q1.r_2.d(Alignment.b, false)
                // The hash of composer.T is taken before the calls below and handed to x2.j_2.q at
                // 94.
                val h = java.lang.Long.hashCode(composer.T)
                val l = composer.l()
                val chain = l3.a_2.c(padding, composer)
                val factory = l4.i_2.b
                // The calls from c0 through the p(true) at 140 run in a fixed order. When S is
                // set, the factory goes to k; otherwise m0 is called.
                composer.c0()
                if (composer.S) {
                    composer.k(factory)
                } else {
                    composer.m0()
                }
                x2.j_2.v(box, l4.i_2.f, composer)
                x2.j_2.v(l, l4.i_2.e, composer)
                x2.j_2.q(composer, h, l4.i_2.g)
                x2.j_2.t(composer, l4.i_2.h)
                x2.j_2.v(chain, l4.i_2.d, composer)
                // Build the icon vector once and cache it.
                var vector = com.bumptech.glide.f_2.a
                // The vector is kept in a static field shared by every instance and every call, so
                // only the first call that finds it null builds it. Later calls reuse it even when
                // the colors change.
                if (vector == null) {
                    // The builder is given the name "Group", the integers 25 and 24 and the floats
                    // 25.0f and 24.0f, and the group added on the next line gets all-default
                    // numeric arguments.
                    val builder = y3.e_2("Group", 25, 24, 25.0f, 24.0f, 0L, 0, false, 224)
                    builder.a("", 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f, y3.i0_2.a)
                    val fill = SolidColor(s3.l0_2.d(4294967295L))
                    // The path starts at the given point. After that, j takes three coordinate
                    // pairs, p and r take one pair, and w takes a single value.
                    val path = lk.c_2.e(e1_2.Companion, 1.20449f, 22.9912f)
                    path.j(1.5486f, 22.9912f, 1.8398f, 22.8587f, 2.0781f, 22.6338f)
                    path.p(12.5611f, 12.389f)
                    path.j(12.8126f, 12.1375f, 12.9449f, 11.8331f, 12.9449f, 11.5022f)
                    path.j(12.9449f, 11.1581f, 12.8126f, 10.8272f, 12.5611f, 10.6154f)
                    path.p(2.06484f, 0.357376f)
                    path.j(1.8398f, 0.1324f, 1.5486f, 0.0f, 1.2045f, 0.0f)
                    path.j(0.5162f, 0.0f, 0.0f, 0.5294f, 0.0f, 1.2177f)
                    path.j(0.0f, 1.5354f, 0.1324f, 1.8531f, 0.3441f, 2.0781f)
                    path.p(10.708f, 12.2037f)
                    path.w(10.7874f)
                    path.p(0.344139f, 20.9264f)
                    path.j(0.1324f, 21.1514f, 0.0f, 21.4558f, 0.0f, 21.7866f)
                    path.j(0.0f, 22.4749f, 0.5162f, 22.9912f, 1.2045f, 22.9912f)
                    // The first subpath closes here. The second, begun by r, repeats its shape
                    // shifted by about 11.83 in x, for example 1.20449 to 13.0376 at the start.
                    path.i()
                    path.r(13.0376f, 22.9912f)
                    path.j(13.3817f, 22.9912f, 13.6729f, 22.8587f, 13.8979f, 22.6338f)
                    path.p(24.381f, 12.389f)
                    path.j(24.6324f, 12.1375f, 24.778f, 11.8331f, 24.778f, 11.5022f)
                    path.j(24.778f, 11.1581f, 24.6324f, 10.8272f, 24.381f, 10.6154f)
                    path.p(13.8979f, 0.357376f)
                    path.j(13.6597f, 0.1324f, 13.3817f, 0.0f, 13.0376f, 0.0f)
                    path.j(12.3493f, 0.0f, 11.8199f, 0.5294f, 11.8199f, 1.2177f)
                    path.j(11.8199f, 1.5354f, 11.9655f, 1.8531f, 12.1772f, 2.0781f)
                    path.p(22.5279f, 12.2037f)
                    path.w(10.7874f)
                    path.p(12.1772f, 20.9264f)
                    path.j(11.9655f, 21.1514f, 11.8199f, 21.4558f, 11.8199f, 21.7866f)
                    path.j(11.8199f, 22.4749f, 12.3493f, 22.9912f, 13.0376f, 22.9912f)
                    path.i()
                    // path.b is added to the builder with the solid fill from 102; d and then c
                    // produce the vector stored at 136.
                    y3.e_2.b(builder, path.b, 0, fill, 1.0f, 0, 1.0f)
                    builder.d()
                    vector = builder.c()
                    com.bumptech.glide.f_2.a = vector
                }
                val tint = ColorsKt.colors(composer).base.emphasis
                // The tint is read from the current colors on each call, so it follows the theme
                // even though the vector itself is cached. s2_2.o with 24 is applied to the
                // modifier aligned by Alignment.f.
                n1_2.b(vector, null, s2_2.o(q1.v_2.a.a(mod, Alignment.f), 24), tint, composer, 48, 0)
                composer.p(true)
            } else {
                composer.R()
            }
            Unit
        }
        2 -> {
            val res = first as Int
            val composer = second as Composer
            third as Int
            // This branch returns the string from vb.e rather than Unit, so the caller uses it as
            // a value; Y and the p(false) at 153 enclose the lookup.
            composer.Y(582866233)
            val c = x2.u_2.a
            val ctx = vb.e(composer, res)
            composer.p(false)
            ctx
        }
        3 -> {
            val scope = first as LabelScope
            // All three arguments are cast and then ignored, and Unit is returned. A null tag
            // passes the String? cast, but a non-Function0 third argument still throws.
            val tag = second as String?
            val action = third as Function0<*>
            Unit
        }
        4 -> {
            val state = first as ef.y_2?
            val composer = second as Composer
            var bits = third as Int
            if ((bits and 0x6) == 0) {
                bits = bits or if (composer.f(state)) 0x4 else 0x2
            }
            if (composer.O(bits and 0x1, (bits and 0x13) != 0x12)) {
                val c = x2.u_2.a
                // state may be null here. Only the bits under 0xE are forwarded, so the 0x4 or 0x2
                // filled in at 167 reaches ef.a0_2.b.
                ef.a0_2.b(state, null, null, null, null, null, 0.0f, false, composer, bits and 0xE)
            } else {
                composer.R()
            }
            Unit
        }
        5 -> {
            val badge = first as o2
            val composer = second as Composer
            val changed = third as Int
            if (composer.O(changed and 0x1, (changed and 0x11) != 0x10)) {
                val c = x2.u_2.a
                val ctx = vb.e(composer, R.string.exclamation_mark)
                TextFunctionsArgs.run {
                    // Apart from the string and the composer, every argument is null, 0L, 0 or
                    // false, and the mask differs from the one at 62 and 67 because no style is
                    // passed.
                    w6_2.d(ctx, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 0x3FFFE)
                }
            } else {
                composer.R()
            }
            Unit
        }
        6 -> {
            val box = first as q1.u_2
            val composer = second as Composer
            val changed = third as Int
            if (composer.O(changed and 0x1, (changed and 0x11) != 0x10)) {
                val c = x2.u_2.a
                val background = AppColors.badge
                // The content passed is HtmlContent.badgeContent, with AppColors.badge as the
                // second argument and 0xD80 as the flags.
                u2.r_2.a(null, background, s3.y_2.c, HtmlContent.badgeContent, composer, 0xD80)
            } else {
                composer.R()
            }
            Unit
        }
        7 -> {
            val card = first as q1.z_2
            val composer = second as Composer
            val changed = third as Int
            if (composer.O(changed and 0x1, (changed and 0x11) != 0x10)) {
                val c = x2.u_2.a
                // The background modifier combines s2_2.o with 40, the container fill color and
                // s3.l0_2.b. Index 23 builds the same modifier in separate steps.
                val bg = k1.o_2.g(s2_2.o(Modifier.Companion, 40), ColorsKt.colors(composer).container.fill, s3.l0_2.b)
                val box = q1.r_2.d(Alignment.f, false)
                val h = java.lang.Long.hashCode(composer.T)
                val l = composer.l()
                val chain = l3.a_2.c(bg, composer)
                val factory = l4.i_2.b
                composer.c0()
                if (composer.S) {
                    composer.k(factory)
                } else {
                    composer.m0()
                }
                x2.j_2.v(box, l4.i_2.f, composer)
                x2.j_2.v(l, l4.i_2.e, composer)
                x2.j_2.q(composer, h, l4.i_2.g)
                x2.j_2.t(composer, l4.i_2.h)
                x2.j_2.v(chain, l4.i_2.d, composer)
                // The drawable my_location is tinted with base.iconTint. Index 23 repeats this
                // whole branch unchanged.
                n1_2.a(ub_2.g(R.drawable.my_location, composer, 0), null, null, ColorsKt.colors(composer).base.iconTint, composer, 0x38, 0x4)
                composer.p(true)
            } else {
                composer.R()
            }
            Unit
        }
        8 -> {
            val col = first as l1.c_2?
            val composer = second as Composer
            var bits = third as Int
            if ((bits and 0x6) == 0) {
                bits = bits or if (composer.f(col)) 0x4 else 0x2
            }
            if (composer.O(bits and 0x1, (bits and 0x13) != 0x12)) {
                val c = x2.u_2.a
                // The modifier is built in three steps, each wrapping the previous one: q1.e_2.w
                // with l1.e_2.l, then s2_2.e with 1.0f, then s2_2.f with l1.e_2.k.
                var cur = q1.e_2.w(Modifier.Companion, 0.0f, l1.e_2.l, 1)
                cur = s2_2.e(cur, 1.0f)
                cur = s2_2.f(cur, l1.e_2.k)
                // col is cast as nullable but dereferenced with !!, so a null argument throws
                // NullPointerException at this point.
                val color = k1.o_2.g(cur, col!!.c, s3.l0_2.b)
                q1.r_2.a(color, composer, 0)
            } else {
                composer.R()
            }
            Unit
        }
        9 -> {
            val item = first as LazyItemScope
            val composer = second as Composer
            val changed = third as Int
            if (composer.O(changed and 0x1, (changed and 0x11) != 0x10)) {
                val c = x2.u_2.a
                // Index 26 makes the same call with 16 instead of 8.
                q1.e_2.e(s2_2.f(Modifier.Companion, 8), composer)
            } else {
                composer.R()
            }
            Unit
        }
        10 -> {
            val item = first as LazyItemScope
            val composer = second as Composer
            val changed = third as Int
            if (composer.O(changed and 0x1, (changed and 0x11) != 0x10)) {
                val c = x2.u_2.a
                val mod = null
                val height = 0.0f
                val color = ColorsKt.colors(composer).base.divider
                val default0 = 0
                val default1 = 3
                // The nulls and zeros plus the flag values 0 and 3 are passed positionally, and
                // only the divider color comes from the theme.
                x3_2.f(mod, height, color, composer, default0, default1)
            } else {
                composer.R()
            }
            Unit
        }
        11 -> {
            val item = first as LazyItemScope
            val composer = second as Composer
            val changed = third as Int
            if (composer.O(changed and 0x1, (changed and 0x11) != 0x10)) {
                val c = x2.u_2.a
                val mod = null
                val default0 = 0
                val default1 = 1
                ComposeComponentsKt.Separator(mod, composer, default0, default1)
            } else {
                composer.R()
            }
            Unit
        }
        12 -> {
            val item = first as LazyItemScope
            val composer = second as Composer
            val changed = third as Int
            if (composer.O(changed and 0x1, (changed and 0x11) != 0x10)) {
                val c = x2.u_2.a
                // L returns the stored value. The sentinel Composer.b means nothing has been stored
                // yet, so a new p1_2(27) is created once, stored with j0, and reused on later
                // calls.
                var fn = composer.L()
                if (fn === Composer.b) {
                    fn = p1_2(27)
                    composer.j0(fn)
                }
                // The stored value is cast without a check to Function0<Unit>; a value of another
                // type in that slot would fail when invoked.
                OfferScreens.ActionButton(fn as Function0<Unit>, composer, 6)
            } else {
                composer.R()
            }
            Unit
        }
        13 -> {
            val modifier = first as Modifier
            val composer = second as Composer
            third as Int
            composer.Y(-1545002832)
            val c = x2.u_2.a
            val applied = k1.o_2.f(modifier, ColorsKt.colors(composer).background)
            composer.p(false)
            applied
        }
        14 -> {
            val data = first as y4_2
            val composer = second as Composer
            var bits = third as Int
            if ((bits and 0x6) == 0) {
                bits = bits or if (composer.f(data)) 0x4 else 0x2
            }
            if (composer.O(bits and 0x1, (bits and 0x13) != 0x12)) {
                val c = x2.u_2.a
                // All three colors come from the alternate() palette, each computed by a fresh
                // ColorsKt.colors call.
                val containerColor = ColorsKt.colors(composer).alternate().base.emphasis
                val contentColor = ColorsKt.colors(composer).alternate().accent.text
                val actionColor = ColorsKt.colors(composer).alternate().base.action
                // As at 171, only bits under 0xE are forwarded, with 398 as the final flag
                // argument.
                i5_2.c(data, null, null, containerColor, contentColor, actionColor, 0L, 0L, composer, bits and 0xE, 398)
            } else {
                composer.R()
            }
            Unit
        }
        15 -> {
            val item = first as LazyItemScope
            val composer = second as Composer
            val changed = third as Int
            if (composer.O(changed and 0x1, (changed and 0x11) != 0x10)) {
                val c = x2.u_2.a
                val color = ColorsKt.colors(composer).base
                // Index 16 calls ListFooter with 1 instead of 0 as its second argument and 0L in
                // place of the emphasis color.
                ComposeComponentsKt.ListFooter(0, 0, color.emphasis, composer)
            } else {
                composer.R()
            }
            Unit
        }
        16 -> {
            val item = first as LazyItemScope
            val composer = second as Composer
            val changed = third as Int
            if (composer.O(changed and 0x1, (changed and 0x11) != 0x10)) {
                val c = x2.u_2.a
                ComposeComponentsKt.ListFooter(0, 1, 0L, composer)
            } else {
                composer.R()
            }
            Unit
        }
        17 -> {
            val item = first as LazyItemScope
            val composer = second as Composer
            val changed = third as Int
            if (composer.O(changed and 0x1, (changed and 0x11) != 0x10)) {
                val c = x2.u_2.a
                // The one-element list with the fixed label "1"/"Test" is rebuilt on each run of
                // this branch and is not kept in the composer.
                val list = listOf(
                    CategoryBrandLabel("1", "Test", EditionId.BRAND, false)
                )
                // This is the same slot pattern as index 12, here storing w1_2(23) and casting it
                // to Function1 for LabelChips.
                var fn = composer.L()
                if (fn === Composer.b) {
                    fn = w1_2(23)
                    composer.j0(fn)
                }
                OfferComposablesKt.LabelChips(list, fn as Function1<Any?, Unit>, composer, 0x30)
            } else {
                composer.R()
            }
            Unit
        }
        18 -> {
            val measure = first as d1_2
            // The child is measured with constraints.a taken unchanged from the third argument,
            // and its a and b become the reported width and height.
            val child = (second as j4.a1_2).T((third as k5.b_2).a)
            val width = child.a
            val height = child.b
            d1_2.Q(measure, width, height, u2.n_2(0), PlacementBlock(child, 11))
        }
        19 -> {
            val mod = first as Modifier
            val composer = second as Composer
            third as Int
            composer.Y(-284996718)
            val c = x2.u_2.a
            val themeLocal = ColorsKt.localTheme
            val result: Modifier
            // The theme local is read once for the test and again at 412 for the palette. A
            // Theme.LIGHT value returns ia_2.a(mod), and any other value draws the palette fill
            // behind mod.
            if (composer.j(themeLocal) === Theme.LIGHT) {
                // Each branch opens its own Y key and closes it with a p(false), and the p(false)
                // at 415 closes the outer key from 402. In the LIGHT branch, p(false) runs before
                // ia_2.a is called.
                composer.Y(813167980)
                composer.p(false)
                result = ia_2.a(mod)
            } else {
                composer.Y(813210481)
                result = k1.o_2.g(mod, (composer.j(themeLocal) as Theme).palette.fill, s3.l0_2.b)
                composer.p(false)
            }
            composer.p(false)
            result
        }
        20 -> {
            val measure = first as d1_2
            val m = second as j4.a1_2
            val constraints = third as k5.b_2
            val spacing = measure.L(v2.b_2.a)
            // The spacing is doubled for both sides. For example, spacing 8 gives 16, which is
            // passed with 0 to k5.c_2.i; a placeable 116 wide is then reported as 100 wide.
            val spacingPx = spacing * 2
            val placeable = m.T(k5.c_2.i(spacingPx, 0, constraints.a))
            val adjustedWidth = placeable.a - spacingPx
            // v2.a_2 receives the single-side spacing, the value 1 and the placeable; index 21
            // passes 0 in that position.
            d1_2.d0(measure, adjustedWidth, placeable.b, v2.a_2(spacing, 1, placeable))
        }
        21 -> {
            val measure = first as d1_2
            val m = second as j4.a1_2
            val constraints = third as k5.b_2
            val spacing = measure.L(v2.b_2.b)
            val spacingPx = spacing * 2
            // This mirrors index 20 on the other axis: the doubled spacing goes second to k5.c_2.i
            // and is taken off placeable.b, so a height of 116 with spacing 8 is reported as 100.
            val placeable = m.T(k5.c_2.i(0, spacingPx, constraints.a))
            val adjustedHeight = placeable.b - spacingPx
            d1_2.d0(measure, placeable.a, adjustedHeight, v2.a_2(spacing, 0, placeable))
        }
        22 -> {
            val button = first as o2
            val composer = second as Composer
            val changed = third as Int
            if (composer.O(changed and 0x1, (changed and 0x11) != 0x10)) {
                val c = x2.u_2.a
                val ctx = vb.e(composer, R.string.action_cancel)
                // The cancel text uses AppShapes.buttonStyle, and every other argument is left at
                // null, 0 or false.
                w6_2.d(ctx, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, AppShapes.buttonStyle, composer, 0, 0, 0x1FFFE)
            } else {
                composer.R()
            }
            Unit
        }
        23 -> {
            val card = first as q1.z_2
            val composer = second as Composer
            val changed = third as Int
            if (composer.O(changed and 0x1, (changed and 0x11) != 0x10)) {
                val c = x2.u_2.a
                val mod = s2_2.o(Modifier.Companion, 40)
                val color = ColorsKt.colors(composer).container.fill
                val bg = k1.o_2.g(mod, color, s3.l0_2.b)
                val box = q1.r_2.d(Alignment.f, false)
                val h = java.lang.Long.hashCode(composer.T)
                val l = composer.l()
                val chain = l3.a_2.c(bg, composer)
                val factory = l4.i_2.b
                composer.c0()
                if (composer.S) {
                    composer.k(factory)
                } else {
                    composer.m0()
                }
                x2.j_2.v(box, l4.i_2.f, composer)
                x2.j_2.v(l, l4.i_2.e, composer)
                x2.j_2.q(composer, h, l4.i_2.g)
                x2.j_2.t(composer, l4.i_2.h)
                x2.j_2.v(chain, l4.i_2.d, composer)
                n1_2.a(ub_2.g(R.drawable.my_location, composer, 0), null, null, ColorsKt.colors(composer).base.iconTint, composer, 0x38, 0x4)
                composer.p(true)
            } else {
                composer.R()
            }
            Unit
        }
        24 -> {
            val row = first as t1.p_2
            val composer = second as Composer
            val changed = third as Int
            if (composer.O(changed and 0x1, (changed and 0x11) != 0x10)) {
                val c = x2.u_2.a
                // TitleHeader receives the categories_title resource and null, with no change
                // flags passed on.
                ComposeComponentsKt.TitleHeader(R.string.categories_title, null, composer, 0)
            } else {
                composer.R()
            }
            Unit
        }
        25 -> {
            val item = first as t1.p_2
            val composer = second as Composer
            val changed = third as Int
            if (composer.O(changed and 0x1, (changed and 0x11) != 0x10)) {
                val c = x2.u_2.a
                val mod = null
                val default0 = 0
                val default1 = 1
                // This is the same call as index 11, but with a t1.p_2 receiver instead of
                // LazyItemScope.
                ComposeComponentsKt.Separator(mod, composer, default0, default1)
            } else {
                composer.R()
            }
            Unit
        }
        26 -> {
            val row = first as t1.p_2
            val composer = second as Composer
            val changed = third as Int
            if (composer.O(changed and 0x1, (changed and 0x11) != 0x10)) {
                val c = x2.u_2.a
                q1.e_2.e(s2_2.f(Modifier.Companion, 16), composer)
            } else {
                composer.R()
            }
            Unit
        }
        27 -> {
            val col = first as LazyItemScope
            val composer = second as Composer
            val changed = third as Int
            if (composer.O(changed and 0x1, (changed and 0x11) != 0x10)) {
                val c = x2.u_2.a
                val ctx = null
                val icon = null
                val events = null
                val button = null
                val show = true
                val divider = null
                val default0 = 196608
                val default1 = 0x5E
                // Only the string resource and show = true differ from null, and the flag values
                // 196608 and 0x5E are passed unchanged.
                ComposeComponentsKt.SectionHeader(R.string.active_folders, ctx, icon, events, button, show, divider, composer, default0, default1)
            } else {
                composer.R()
            }
            Unit
        }
        else -> {
            val mod = first as Modifier
            val composer = second as Composer
            third as Int
            composer.Y(-2126899193)
            val c = x2.u_2.a
            // The value is read from the composition local l1_2.a and cast to k1_2, so any other
            // type there throws.
            val value = (composer.j(l1_2.a) as k1_2).a
            val shape = Modifier.Companion
            // A new ce.w_2(value, 9) replaces the stored function when e reports that value
            // changed or when the slot still holds Composer.b. For example, the first run always
            // builds it, and a later run with the same value reuses it.
            val contentState = composer.e(value)
            var function = composer.L()
            if (contentState || function === Composer.b) {
                function = ce.w_2(value, 9)
                composer.j0(function)
            }
            // The function is wrapped by p3.f_2.e together with a fresh Modifier.Companion and
            // appended to the incoming modifier through d0. The result is returned after p(false)
            // closes the key opened at 546.
            val result = mod.d0(p3.f_2.e(shape, function as Function1<Any?, Unit>))
            composer.p(false)
            result
        }
    }
}
