// Stands for okio under the minified package s70: BufferedSink is BufferedSink, BufferedSource is BufferedSource.
// Stands for Okio: Buffer = Buffer.
package s70

import okio.Buffer
import okio.BufferedSink
import okio.BufferedSource
import okio.FileSystem
import okio.Path



// Path = Path, FileSystem = FileSystem, m = BufferedSource (the image-source factories of app.util2.VectorIcons).
typealias m = okio.BufferedSource
