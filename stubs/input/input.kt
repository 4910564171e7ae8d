// Stand-in for the shape of Compose foundation's internal text prepared-selection (annotated text,
// packed selection and the line/word offsets around it); nothing in the build constructs it.
package input

abstract class SelectionBase {
    abstract val annotatedText: androidx.compose.ui.text.AnnotatedString
    abstract val selection: Long
    abstract fun lineStartOffset(): Int?
    abstract fun lineEndOffset(): Int?
    abstract fun wordStartOffset(): Int?
    abstract fun wordEndOffset(): Int?
}

