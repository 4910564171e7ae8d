/*
 * Holds an ImageVector with integer configuration flags; toString prints it as ImageVectorEntry.
 */
package ui.vectorcache

import androidx.compose.ui.graphics.vector.ImageVector

data class ImageVectorCacheEntry(val imageVector: ImageVector, val configFlags: Int) {
    override fun toString(): String = "ImageVectorEntry(imageVector=$imageVector, configFlags=$configFlags)"
}
