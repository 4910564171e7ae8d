// Stands for Coil 3's ImageSource under the minified package gf: s_2(...) builds the file source
// ImageSource(path, fileSystem, diskCacheKey, closeable), v_2(...) the stream source ImageSource(source, fileSystem, metadata).
package gf

import coil3.decode.ImageSource

fun s_2(path: okio.Path, fileSystem: okio.FileSystem, key: String?, handle: AutoCloseable?): coil3.decode.ImageSource =
    coil3.decode.ImageSource(path, fileSystem, key, handle)

fun v_2(source: okio.BufferedSource, fileSystem: okio.FileSystem, metadata: coil3.decode.ImageSource.Metadata?): coil3.decode.ImageSource =
    coil3.decode.ImageSource(source, fileSystem, metadata)
