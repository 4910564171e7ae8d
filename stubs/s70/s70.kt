// Stands for okio under the minified package s70: i0_2 is BufferedSink, j0_2 is BufferedSource.
// Stands for Okio: k_2 = Buffer.
package s70

typealias i0_2 = okio.BufferedSink
typealias j0_2 = okio.BufferedSource

typealias k_2 = okio.Buffer

// g0_2 = Path, s_2 = FileSystem, m = BufferedSource (the image-source factories of app.util2.VectorIcons).
typealias g0_2 = okio.Path
typealias s_2 = okio.FileSystem
typealias m = okio.BufferedSource
