package app.util2

import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.outlined.Folder
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.material.icons.Icons as MaterialIcons

// Icon sets that the shared offer screens (app.address.form) name. The art is the plain Material
// shape until the app's own vectors are built.

object CheckIcons {
    /** The tick of an offer that is saved on a list. */
    fun saved(): ImageVector = MaterialIcons.Filled.Check
}

object CollectionIcons {
    /** The folder (flyer) icon of empty-folder states and the to-folder button. */
    fun folder(): ImageVector = MaterialIcons.Outlined.Folder

    /** The plus of an offer on a folder page. */
    fun getFilledAdd(): ImageVector = MaterialIcons.Filled.Add
}
