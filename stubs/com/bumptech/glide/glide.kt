// Stand-in for a minified name filed under com.bumptech.glide: c_2.a() is the app's error-state
// icon (an ImageVector), here the Material warning shape.
package com.bumptech.glide

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.ui.graphics.vector.ImageVector

object c_2 {
    fun a(): ImageVector = Icons.Filled.Warning
}
