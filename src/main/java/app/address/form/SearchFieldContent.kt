/*
 * Lays out a one-line search bar in a row: an optional cancel icon, a search icon, the text field
 * with a hint placeholder behind it, and a clear button. The query text is held by the caller, so
 * every edit, including clearing, goes out through onQueryChange and only shows once a new query
 * is passed in. Pressing done sends the current query to onSearch and hides the keyboard, while
 * cancelling turns searchActive off before calling onCancel.
 */
package app.address.form

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import icons.SearchIcon
import navigation.CancelIcon
import nl.galrelor.reclamefolderandroid.R
import theme.InputTextStyle
import theme.PlaceholderTextStyle
import theme.appColors

internal class SearchFieldContent(
    val showProgress: Boolean,
    val searchActive: MutableState<Boolean>,
    val onCancel: () -> Unit,
    val label: String,
    val hint: String,
    val query: String,
    val onQueryChange: (String) -> Unit,
    val clearDescription: String,
    val onSearch: (String) -> Unit,
    val searchState: SoftwareKeyboardController?,
) {

    @Composable
    operator fun invoke(scope: ColumnScope) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (showProgress) {
                // The icon passes no description itself; the semantics below give it the label and
                // a button role, so it is announced as one clickable control.
                Icon(
                    imageVector = CancelIcon,
                    contentDescription = null,
                    modifier = Modifier
                        .clickable {
                            // searchActive is cleared before onCancel runs, so the callback
                            // already sees the search as inactive.
                            searchActive.value = false
                            onCancel()
                        }
                        .semantics {
                            contentDescription = label
                            role = Role.Button
                        },
                    tint = appColors().text.primary,
                )
            }
            // The search icon shows only while searchActive is true and the query is blank.
            if (searchActive.value && query.isBlank()) {
                Icon(
                    imageVector = SearchIcon,
                    contentDescription = null,
                    tint = appColors().text.primary,
                )
            }
            Box(
                modifier = Modifier
                    .padding(8.dp)
                    .weight(1f)
                    .clearAndSetSemantics { contentDescription = hint },
                contentAlignment = Alignment.CenterStart,
            ) {
                // The placeholder is declared before the text field, so it sits underneath, and it
                // disappears as soon as the query holds a non-blank character; a query of only
                // spaces still shows it.
                if (query.isBlank()) {
                    Text(
                        text = hint,
                        color = appColors().text.secondary,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1,
                        style = PlaceholderTextStyle,
                    )
                }
                BasicTextField(
                    value = query,
                    onValueChange = onQueryChange,
                    modifier = Modifier.testTag("search_bar").fillMaxWidth(),
                    textStyle = InputTextStyle.copy(color = appColors().text.primary),
                    keyboardActions = KeyboardActions(onDone = {
                        onSearch(query)
                        searchState?.hide()
                    }),
                    singleLine = true,
                    cursorBrush = SolidColor(appColors().text.accent),
                )
            }
            if (query.isNotBlank()) {
                // Once something has been typed the search icon gives way to the clear button.
                Icon(
                    painter = painterResource(R.drawable.clear),
                    contentDescription = null,
                    modifier = Modifier
                        .clickable { onQueryChange("") }
                        .semantics {
                            contentDescription = clearDescription
                            role = Role.Button
                        },
                    tint = appColors().text.primary,
                )
            }
        }
    }
}
