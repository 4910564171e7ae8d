/*
 * Provides a theme toggle that shows a dark or light mode icon inside a card and reports the
 * flipped value to its caller. It also adds a string helper that alternates characters from two
 * strings.
 */
package app.util2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DarkMode
import androidx.compose.material.icons.filled.LightMode
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.currentTheme

@Composable
fun createToggleRow(isDarkTheme: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        Card(
            shape = RoundedCornerShape(8.dp),
            colors = CardDefaults.cardColors(containerColor = currentTheme().colors.cardBackground),
            elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
        ) {
            // Holds no state of its own: a click passes !isDarkTheme to the caller, and the icon
            // changes only when the caller recomposes with the new value.
            IconButton(onClick = { onCheckedChange(!isDarkTheme) }) {
                Icon(
                    imageVector = if (isDarkTheme) Icons.Default.DarkMode else Icons.Filled.LightMode,
                    contentDescription = if (isDarkTheme) "Dark Mode" else "Light Mode"
                )
            }
        }

        // Leaves a 16-dp gap after the card, inside the row.
        Spacer(modifier = Modifier.width(16.dp))
    }
}

fun interleave(str1: String, str2: String): String {
    // Throws unless str1 is as long as str2 or exactly one character longer
    val sizeDiff = str1.length - str2.length
    if (sizeDiff <0 || sizeDiff > 1) throw IllegalArgumentException("Invalid input received")

    // Sizing the string builder once will increase efficiency,
    // rather than resizing with each append() call
    val sb = StringBuilder(str1.length + str2.length)
    // Walks str1 and appends str2's character at the same index when it exists. For example, "abc"
    // and "xy" give "axbyc", "ab" and "cd" give "acbd", and two empty strings give an empty
    // result.
    for (i in str1.indices) {
        sb.append(str1[i])
        if (str2.length > i) sb.append(str2[i])
    }
    return sb.toString()
}
