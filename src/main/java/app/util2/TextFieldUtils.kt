/*
 * Supplies Compose Modifier helpers and turns a text value with its selection into an
 * ExtractedText covering the whole text.
 */
package app.util2

import l3.*
import android.view.inputmethod.ExtractedText
import androidx.compose.ui.Modifier

fun wrapWithClip(modifier: Modifier): Modifier {
    return l3.a_2.a(modifier, m4.l2_2.a, c50.a_2(13))
}

/**
 * top sets the first two values and bottom the last two, 8f each or else 0f; top=true,
 * bottom=false gives 8, 8, 0, 0.
 */
fun padByFlags(modifier: Modifier, top: Boolean, bottom: Boolean): Modifier {
    return p3.f_2.b(
        modifier,
        y1.f_2(
            y1.c_2(if (top) 8f else 0f),
            y1.c_2(if (top) 8f else 0f),
            y1.c_2(if (bottom) 8f else 0f),
            y1.c_2(if (bottom) 8f else 0f))
    )
}

fun toExtractedText(value: c5.h0_2): ExtractedText {
    val extractedText = ExtractedText()
    val text = value.a.b;

    extractedText.text = text;
    extractedText.startOffset = 0
    extractedText.partialEndOffset = text.length
    // A partial start of -1 marks this as the full text rather than a changed range.
    extractedText.partialStartOffset = -1


    val selection = value.b

    extractedText.selectionStart = w4.y0_2.f(selection)
    extractedText.selectionEnd = w4.y0_2.e(selection)
    // Text without a newline, including empty text, is flagged single-line.
    extractedText.flags = if(!value.a.b.contains('\n')) ExtractedText.FLAG_SINGLE_LINE else 0
    return extractedText
}
