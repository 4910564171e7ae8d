package folders

import androidx.navigation.NavType
import androidx.navigation.navArgument

/**
 * The folder arguments the folder and offer routes share: every one may be left out and then
 * reads null, except fromFolder, which reads false.
 */
object FolderNavArguments {
    val folderId = optionalString("folderId")
    val page = optionalString("page")
    val folderPosition = optionalString("folderPosition")
    val source = optionalString("source")
    val sessionId = optionalString("sessionId")
    val fromFolder = navArgument("fromFolder") {
        type = NavType.BoolType
        defaultValue = false
    }

    private fun optionalString(name: String) = navArgument(name) {
        type = NavType.StringType
        nullable = true
        defaultValue = null
    }
}
