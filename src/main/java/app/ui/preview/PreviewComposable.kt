/*
 * Draws one of four preview pieces of content from a label and a text, with the constructor's kind
 * number choosing the branch. Each invoke receives the current Composer and an int of changed
 * bits. Kinds 0 to 2 pass those bits to impl.O and call impl.R instead of drawing when it returns
 * false. Kind 1 draws a barcode image from the label, using the text as the card type. Kind 2
 * emits a layout node by hand, and the last branch delegates to LabeledValue.
 */
package app.ui.preview

import x2.*
import l3.*
import q1.*
import android.graphics.Bitmap

import g30.CardType

import app.ui2.e0_2
import app.ui2.g0_2
import app.ui2.x9_2

import app.ui3.o_2

import androidx.compose.foundation.layout.Arrangement

import app.layout.lookahead.i_2

import app.ui.cards.LoyaltyCardComposablesKt

import n7.n_2

import app.layout3.e_2
import app.layout3.s2_2
import app.layout3.x0_2
import app.layout3.x_2

import app.color.l0_2
import app.color.y_2

import un.k_2

import v20.TextFormatting

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment

import app.address.form.ContentComposables
import app.address.form.LabeledValueComposables
import androidx.compose.ui.Modifier

/**
 * Only label, text and kind are stored; the marker byte is never kept.
 */
class PreviewComposable(val label: String?, val text: String, val kind: Int, marker: Byte) : Function2<Any?, Any?, Any?> {
    // this constructor always selects kind 3, whatever number is passed
    constructor(label: String?, text: String, unused: Int) : this(label, text, 3, 0)

    override fun invoke(composer: Any?, intVar: Any?): Any {
        val str = text
        val str2 = label
        when(kind){
            0->{
                val currentComposer = composer as Composer
                val changed = intVar as Int
                val impl = currentComposer as Composer
                // When impl.O returns false, the branch calls impl.R and emits no content for this
                // pass.
                if (impl.O(changed and 1, (changed and 3) != 2)) {
                    g0_2.d(str2, str, impl)
                } else {
                    impl.R()
                }
                return Unit
            }
            1->{
                val currentComposer = composer as Composer
                val changed = intVar as Int
                val impl = currentComposer as Composer
                if (impl.O(changed and 1, (changed and 3) != 2)) {
                    // valueOf throws IllegalArgumentException when the text is not exactly the
                    // name of a CardType constant.
                    val cardType = CardType.valueOf(str)
                    val barcodeFormat = LoyaltyCardComposablesKt.barcodeFormatOf(cardType)
                    val bitmap: Bitmap
                    // A format of 0 gives a 1×1 bitmap in place of a barcode, so an image is still
                    // drawn.
                    if (barcodeFormat == 0) {
                        bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
                    } else {
                        // The label is the content encoded into the matrix, and the matrix sets
                        // the bitmap's size.
                        val bitMatrix = k_2().l(barcodeFormat, str2, LoyaltyCardComposablesKt.encodeHints)
                        val width = bitMatrix.a
                        val height = bitMatrix.b
                        // Pixels are stored row by row: with width 100, row 2 column 5 lands at
                        // index 205.
                        val pixels = IntArray(width * height)
                        for (row in 0 until height) {
                            val rowOffset = row * width
                            for (column in 0 until width) {
                                // Each set module gets one colour and each clear module the other.
                                pixels[rowOffset + column] = l0_2.A(if (bitMatrix.a(column, row)) {
                                    y_2.b
                                } else {
                                    y_2.c
                                })
                            }
                        }
                        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                        // The stride equals the width because the rows are packed with no gaps.
                        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
                    }
                    val imageBitmap = n7.d_2(bitmap)

                    // A height of 1 only happens for the 1×1 placeholder, so the placeholder gets
                    // filter quality 2 and real barcodes get 1.
                    val filterQuality = if (bitmap.height == 1) 2 else 1
                    x9_2.a(imageBitmap, e0_2.a(n_2.Companion), filterQuality, impl, 48)
                } else {
                    impl.R()
                }
                return Unit
            }
            2->{
                val currentComposer = composer as Composer
                val changed = intVar as Int
                val impl = currentComposer as Composer
                if (impl.O(changed and 1, (changed and 3) != 2)) {
                    val emptyModifier = Modifier.Companion
                    val padding = 8f
                    val fill = e_2.u(s2_2.d(emptyModifier, 1.0f), padding)
                    val alignment = Alignment.n
                    val measurePolicy = x_2.a(Arrangement.c, alignment, impl, 0)

                    val compositeKeyHash = impl.T.hashCode()

                    val localMap = impl.l()
                    val composedModifier = l3.a_2.c(fill, impl)

                    val factory = i_2.b
                    // The node is opened here and closed by impl.p(true) after the second text, so
                    // every node setup and child call must stay between the two.
                    impl.c0()

                    if (impl.S)
                        impl.k(factory)
                    else
                        impl.m0()

                    // These calls hand the measure policy, local map, key hash and modifier to the
                    // node that was just opened.
                    x2.j_2.v(measurePolicy, i_2.f, impl)

                    x2.j_2.v(localMap, i_2.e, impl)

                    x2.j_2.q(impl, compositeKeyHash, i_2.g)

                    x2.j_2.t(impl, i_2.h)

                    x2.j_2.v(composedModifier, i_2.d, impl)

                    // The null and non-null label paths pass different numbers to impl.Y, and
                    // impl.p(false) closes whichever path ran.
                    if (str2 == null)
                        impl.Y(276398286)
                    else {
                        impl.Y(276398287)
                        val formattedLabel = TextFormatting.formatted(str2, 0.0f, impl, 0, 2)
                        val labelModifier = e_2.y(s2_2.f(emptyModifier, 32f), 0.0f, 0.0f, 0.0f, padding, 7).d0(x0_2(alignment))
                        ContentComposables.ContentText(formattedLabel, labelModifier, o_2.d, null, false, true, impl, 196992, 88)
                    }
                    impl.p(false)
                    // The text always renders below the optional label, formatted with 180f and
                    // filling the full width.
                    ContentComposables.ContentText(TextFormatting.formatted(str, 180f, impl, 48, 0), s2_2.d(emptyModifier, 1.0f).d0(x0_2(Alignment.o)), null, null, false, true, impl, 196608, 92)
                    impl.p(true)
                } else {
                    impl.R()
                }
                return Unit
            }
            else->{
                val currentComposer = composer as Composer
                // Any kind other than 0 to 2 lands here, including 3 from the secondary
                // constructor; the changed bits passed in are ignored and replaced by x2.j_2.y(1).
                LabeledValueComposables.LabeledValue(str2, str, currentComposer, x2.j_2.y(1))
                return Unit
            }
        }
    }
}
