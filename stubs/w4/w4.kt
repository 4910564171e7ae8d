// Stands for Compose ui text: t0_2 is TextLayoutResult. Its minified members: a = layoutInput
// (whose a = text, an AnnotatedString whose b = its String), b = multiParagraph (whose d = the line
// of an offset), a(offset) = the word boundary at an offset, h(offset) = the collapsed range there.
package w4

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.TextLayoutInput
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextRange

typealias t0_2 = TextLayoutResult

val TextLayoutResult.a: TextLayoutInput get() = layoutInput

val TextLayoutInput.a: AnnotatedString get() = text

val AnnotatedString.b: String get() = text

val TextLayoutResult.b: MultiParagraph get() = multiParagraph

fun MultiParagraph.d(offset: Int): Int = getLineForOffset(offset)

fun TextLayoutResult.a(offset: Int): TextRange = getWordBoundary(offset)

fun TextLayoutResult.h(offset: Int): TextRange = TextRange(offset)
