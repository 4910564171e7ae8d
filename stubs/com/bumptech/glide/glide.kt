// Stand-in for a minified name filed under com.bumptech.glide: c_2.a() is the getter of the app's
// WarehouseIcon (app/util2/CommonKt.kt), the icon its error states show.
package com.bumptech.glide

import androidx.compose.ui.graphics.vector.ImageVector

object c_2 {
    fun a(): ImageVector = app.util2.WarehouseIcon
}
