/*
 * Holds one set of fields shared by two constructors, and invoke chooses its behaviour from
 * variant. The first constructor stores search-field arguments and sets variant 0. The second
 * stores key-input objects (s0_2, f1_2, h0_2, c5.y_2, q1_2) in the same fields and sets variant 1.
 * Variant 0 uses p2 as the Composer and p3 as the changed mask. It emits a column holding a
 * padded, weighted box with an optional placeholder, a z1.i_2.b text field and an optional
 * SearchActionLambda, then returns Unit. Variant 1 remembers a j1_2 and a z1.f0_2 and wraps a
 * z1.f1_2 in a function reference. It returns Modifier.Companion extended by d4.f_2.d.
 */
package app.ui6

import x2.*
import l3.*
import q1.*
import androidx.compose.foundation.layout.Arrangement
import compose.ime.h0_2
import app.util2.StringResolver
import functions.ComposeFunction3
import app.navigation3.f1_2
import app.navigation3.j1_2
import app.ui5.d2_2
import app.layout3.c3_2
import app.layout3.l2_2
import app.layout3.n1_2
import app.layout3.s2_2
import references.MergedFunctionReference
import theme.AppTheme
import theme.AppTypography
import app.jobs.t1_2
import app.jobs.w6_2
import w4.a1_2
import z1.p0_2
import z1.q1_2
import z1.r0_2
import z1.s0_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp

/**
 * Composable lambda with two variants: [variant] 0 draws the card content of the input field
 * (placeholder, text field and an optional trailing action), variant 1 builds the key-event
 * modifier of a text field.
 */
class SearchInputLambda : ComposeFunction3 {
    /**
     * Set only by the constructors: 0 by the one taking a String value, 1 by the one taking s0_2.
     * invoke handles every value other than 0 as variant 1.
     */
    @JvmField val variant: Int
    /**
     * Holds the search text in variant 0 and the s0_2 state in variant 1. invoke casts it back
     * according to variant.
     */
    @JvmField val value: Any?
    @JvmField val enabled: Boolean
    /**
     * A nullable string resource id in variant 0, an h0_2 in variant 1.
     */
    @JvmField val labelResId: Any?
    @JvmField val imeAction: Int
    /**
     * Used by both variants: passed to the text field in variant 0 and to the z1.f1_2 constructor
     * in variant 1.
     */
    @JvmField val onValueChange: Function1<Any?, Unit>
    /**
     * Holds a p0_2 in variant 0 and a c5.y_2 in variant 1.
     */
    @JvmField val keyboardActions: Any?
    @JvmField val singleLine: Boolean
    /**
     * Holds the search click Function0 in variant 0 and a q1_2 in variant 1. searchLabel likewise
     * holds a String or an f1_2.
     */
    @JvmField val onSearch: Any?
    @JvmField val searchLabel: Any?

    constructor(
        value: String,
        enabled: Boolean,
        labelResId: Int?,
        imeAction: Int,
        onValueChange: Function1<Any?, Unit>,
        keyboardActions: p0_2,
        singleLine: Boolean,
        onSearch: Function0<*>,
        searchLabel: String,
    ) {
        variant = 0
        this.value = value
        this.enabled = enabled
        this.labelResId = labelResId
        this.imeAction = imeAction
        this.onValueChange = onValueChange
        this.keyboardActions = keyboardActions
        this.singleLine = singleLine
        this.onSearch = onSearch
        this.searchLabel = searchLabel
    }

    /**
     * Neither branch reads p1. p2 must be the Composer, and in variant 0 p3 must be an Int mask.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val variant = this.variant
        val onSearch = this.onSearch
        val keyboardActions = this.keyboardActions
        val labelResId = this.labelResId
        val searchLabel = this.searchLabel
        val value = this.value
        when (variant) {
            0 -> {
                val text = value as String
                val resId = labelResId as Int?
                val actions = keyboardActions as p0_2
                val onSearchClick = onSearch as Function0<*>
                val label = searchLabel as String
                val changed = p3 as Int
                val composer = p2 as Composer
                // The second argument is false only when changed and 0x11 equals 16. For example,
                // changed 16 gives false while 0 or 17 give true. In the else branch only R is
                // called and the column code does not run.
                if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                    x2.u_2.a
                    val modifier = Modifier.Companion

                    // Column holding the input box
                    val columnPolicy = l2_2.a(Arrangement.f, Alignment.k, composer, 6)
                    // The key hash, local map and materialized modifier are read before c0. After
                    // c0, S picks between k(nodeFactory) and m0. The setters then apply policy,
                    // locals, key hash and modifier in that order.
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = l3.a_2.c(modifier, composer)
                    val nodeFactory = l4.i_2.b
                    composer.c0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.m0()
                    }
                    val setMeasurePolicy = l4.i_2.f
                    x2.j_2.v(columnPolicy, setMeasurePolicy, composer)
                    val setLocalMap = l4.i_2.e
                    x2.j_2.v(localMap, setLocalMap, composer)
                    val setKeyHash = l4.i_2.g
                    x2.j_2.q(composer, keyHash, setKeyHash)
                    val setKeyHashBlock = l4.i_2.h
                    x2.j_2.t(composer, setKeyHashBlock)
                    val setModifier = l4.i_2.d
                    x2.j_2.v(materialized, setModifier, composer)

                    // Padded box taking the full weight of the column
                    val padded = q1.e_2.u(modifier, 8f)
                    if (!(1.0f > 0.0)) {
                        r1.a_2.a("invalid weight; must be greater than zero")
                    }
                    // After the 8f padding, n1_2 gets weight 1.0f (the min keeps 1.0f) and true,
                    // then c3_2 adds Alignment.l.
                    val boxModifier = padded.d0(n1_2(if (!(1.0f > Float.MAX_VALUE)) 1.0f else Float.MAX_VALUE, true))
                        .d0(c3_2(Alignment.l))
                    val boxPolicy = q1.r_2.d(Alignment.b, false)
                    val boxKeyHash = composer.T.hashCode()
                    val boxLocalMap = composer.l()
                    val boxMaterialized = l3.a_2.c(boxModifier, composer)
                    composer.c0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.m0()
                    }
                    x2.j_2.v(boxPolicy, setMeasurePolicy, composer)
                    x2.j_2.v(boxLocalMap, setLocalMap, composer)
                    // i8.d_2.w takes the key hash and both key-hash setters in one call, where the
                    // column used separate q and t calls.
                    i8.d_2.w(boxKeyHash, composer, setKeyHash, composer, setKeyHashBlock)
                    x2.j_2.v(boxMaterialized, setModifier, composer)

                    // Placeholder while the field is empty
                    if (text.isEmpty() && resId != null) {
                        composer.Y(464836168)
                        val placeholder = StringResolver.resolve(composer, resId)
                        val style = AppTypography.input
                        val color = AppTheme.colors(composer).content.primary
                        val placeholderStyle = a1_2.a(style, color, 0L, FontWeight.e, null, 0L, null, 0L, null, null, 16777210)
                        w6_2.d(placeholder, q1.e_2.y(modifier, 0.0f, 2f, 0.0f, 0.0f, 13), 0L, 0L, null, 0L, null, null, 0L, 0,
                                false, 0, 0, placeholderStyle, composer, 48, 0, 131068)
                    } else {
                        composer.Y(461899941)
                    }
                    composer.p(false)

                    val inputStyle = AppTypography.input
                    val enabled = this.enabled
                    val textColor: Long
                    // The same enabled flag picks the text colour, is passed to the text field and
                    // gates the trailing action.
                    if (enabled) {
                        composer.Y(-1093361820)
                        textColor = AppTheme.colors(composer).content.primary
                    } else {
                        composer.Y(-1093360891)
                        textColor = AppTheme.colors(composer).content.disabled
                    }
                    composer.p(false)
                    val fieldStyle = a1_2.a(inputStyle, textColor, 0L, FontWeight.e, null, 0L, null, 0L, null, null, 16777210)
                    val keyboardOptions = r0_2(this.imeAction, 123)
                    val fieldModifier = s2_2.e(d2_2.j(modifier, "INPUT_FIELD"), 1.0f)
                    val onValueChange = this.onValueChange
                    val singleLine = this.singleLine
                    z1.i_2.b(text, onValueChange, fieldModifier, enabled, fieldStyle, keyboardOptions, actions, singleLine, 0, 0,
                            null, null, null, null, composer, 384, 65040)
                    // This p(true) follows the box contents and the later one follows the column
                    // contents, matching the two c0 calls in reverse order.
                    composer.p(true)

                    // Trailing action, only for non-blank input in an enabled field
                    if (text.isNotBlank() && enabled) {
                        composer.Y(846329859)
                        val minimumSize = t1_2.c
                        // The action content is keyed 1827083410 in f3.f_2.e and carries the
                        // label, the click callback and singleLine.
                        x2.j_2.a(minimumSize.a(Dp(Float.NaN)),
                                f3.f_2.e(1827083410, SearchActionLambda(label, onSearchClick, singleLine), composer),
                                composer, 56)
                    } else {
                        composer.Y(462151915)
                    }
                    composer.p(false)
                    composer.p(true)
                } else {
                    composer.R()
                }
                // Variant 0 returns Unit whether or not the body ran.
                return Unit
            }
            else -> {
                // Variant 1 casts the fields back to the types its own constructor stored.
                val state = value as s0_2
                val manager = searchLabel as f1_2
                val fieldValue = labelResId as h0_2
                val offsetMapping = keyboardActions as c5.y_2
                val undo = onSearch as q1_2
                val composer = p2 as Composer
                // Unlike variant 0, this branch is not gated by O and ignores p3. It always runs,
                // with Y(851809892) paired with the p(false) before the return.
                composer.Y(851809892)
                x2.u_2.a
                // A j1_2 is created only while the stored slot holds the Composer.b marker, so every
                // later call reuses the first instance. The f0_2 below follows the same rule.
                var rememberedState = composer.L()
                val empty = Composer.b
                if (rememberedState === empty) {
                    rememberedState = j1_2()
                    composer.j0(rememberedState)
                }
                val selectionState = rememberedState as j1_2
                var rememberedCombiner = composer.L()
                if (rememberedCombiner === empty) {
                    rememberedCombiner = z1.f0_2()
                    composer.j0(rememberedCombiner)
                }
                val combiner = rememberedCombiner as z1.f0_2
                // keyInput is built anew on each call. Only the j1_2 and f0_2 keep their identity
                // between calls.
                val keyInput = z1.f1_2(state, manager, fieldValue, this.enabled, singleLine, selectionState, offsetMapping, undo,
                        combiner, onValueChange, this.imeAction)
                val modifier = Modifier.Companion
                // The handler is rebuilt when h(keyInput) is true or the slot still holds the
                // marker. Otherwise the reference returned by L is reused.
                val keyInputChanged = composer.h(keyInput)
                var handler = composer.L()
                if (keyInputChanged || handler === empty) {
                    // Binds process on keyInput with arity 1. The descriptor string shows it takes
                    // an android.view.KeyEvent and returns a boolean.
                    handler = MergedFunctionReference(1, keyInput, z1.f1_2::class.java, "process",
                            "process-ZmokQxo(Landroid/view/KeyEvent;)Z", 0, 29)
                    composer.j0(handler)
                }
                // The handler is cast to Function1<Any?, Boolean> and attached to a fresh
                // Modifier.Companion, which is what invoke returns.
                val keyModifier = d4.f_2.d(modifier, handler as Function1<Any?, Boolean>)
                composer.p(false)
                return keyModifier
            }
        }
    }

    /**
     * Stores state in value, manager in searchLabel, fieldValue in labelResId, offsetMapping in
     * keyboardActions and undo in onSearch.
     */
    constructor(
        state: s0_2,
        manager: f1_2,
        fieldValue: h0_2,
        enabled: Boolean,
        singleLine: Boolean,
        offsetMapping: c5.y_2,
        undo: q1_2,
        onValueChange: Function1<Any?, Unit>,
        imeAction: Int,
    ) {
        variant = 1
        this.value = state
        this.searchLabel = manager
        this.labelResId = fieldValue
        this.enabled = enabled
        this.singleLine = singleLine
        this.keyboardActions = offsetMapping
        this.onSearch = undo
        this.onValueChange = onValueChange
        this.imeAction = imeAction
    }
}
