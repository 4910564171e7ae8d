/*
 * Provides a Compose search bar whose text lives in remembered state and is reported through
 * onSearch on every edit, then emits caller-supplied content, plus a filename-to-MIME lookup that
 * checks MimeTypeOverrides.table before Android's MimeTypeMap.
 */
package app.util2

import android.webkit.MimeTypeMap
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.runtime.MimeTypeOverrides
import app.widgets.SearchTextField

object ContentSearch {
    @Composable
    fun searchBar(placeholderRes: Int, onSearch: (String) -> Unit, content: @Composable () -> Unit) {
        // Remembered so typed text survives recomposition; it starts empty, and onSearch is not
        // called for that initial value.
        val value = remember { mutableStateOf("") }
        SearchTextField(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
            value = value.value,
            shape = RoundedCornerShape(8),
            placeholder = stringResource(placeholderRes),
            onValueChange = {
                value.value = it
                onSearch(it)
            }
        )
        content()
    }

    /** Returns a MIME type guess for [fileName], or null if indeterminate. */
    fun guessMimeType(fileName: String): String? {
        if (fileName.isBlank()) return null
        // Strip any URL fragment or query string; keep only the last path segment.
        val name = fileName
            .substringBefore('#')
            .substringBefore('?')
            .substringAfterLast('/')
        // The empty default covers names without a dot; a trailing dot, as in "notes.", also
        // yields an empty extension, and both return null.
        val ext = name.substringAfterLast('.', "")
        if (ext.isBlank()) return null
        // After the strips above, "docs/Photo.JPG?v=2#p1" ends up with the key "jpg".
        val key = ext.lowercase()
        // Own table first, then the system table.
        MimeTypeOverrides.table[key]?.let { return it }
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(key)
    }
}
