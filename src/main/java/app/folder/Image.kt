/*
 * Content state holding the URL of an image asset.
 */
package app.folder

import java.net.URL

internal data class Image(val assetUrl: URL) : ContentState
