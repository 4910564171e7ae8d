// Stands for okio under the minified package s70.
package s70

import okio.BufferedSource
import okio.Path

// m = BufferedSource (the image-source factories of app.util2.VectorIcons).
typealias m = okio.BufferedSource
