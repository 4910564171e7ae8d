/*
 * Lays out folders as cards in a lazy grid, and separately doubles a 16-byte block by a one-bit
 * left shift with a conditional XOR. The two parts share nothing.
 */
package app.util2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.ui6.FolderCard
import app.ui6.ResponsiveItem

object FolderListUtils {

    @Composable
    fun FoldersGrid(
        folderList: List<Any>,
        onFolderClick: (Any) -> Unit
    ) {
        ResponsiveItem(
            Modifier.testTag("folders_list_grid"),
            PaddingValues(horizontal = 16.dp)
        ) {
            // Each card's click passes back its own folder object, so the caller receives the item
            // exactly as it sits in folderList.
            items(folderList) { folder ->
                FolderCard(folder) { onFolderClick(folder) }
            }
        }
    }
}

private const val BLOCK_SIZE = 16

// Doubles a 16-byte block: shifts it left by one bit and folds the carried-out top bit back in with 0x87
fun doubleBlock(value: ByteArray): ByteArray {
    require(value.size == BLOCK_SIZE) { "value must be a block." }

    val bytes = ByteArray(BLOCK_SIZE)
    for (i in 0 until BLOCK_SIZE - 1) {
        bytes[i] = (value[i].toInt() shl 1 and 0xFE or (value[i + 1].toInt() shr 7 and 0x01)).toByte()
    }
    // value[0] is sign-extended, so shr 7 yields -1 when its top bit is set and 0 otherwise. For
    // example, a first byte of 0x80 and a last byte of 0x01 give 0x02 xor 0x87 = 0x85.
    bytes[BLOCK_SIZE - 1] = (value[BLOCK_SIZE - 1].toInt() shl 1 xor (0x87 and (value[0].toInt() shr 7))).toByte()
    return bytes
}
