/*
 * Lets callers pass java.io.File values to a FileSystem: each method turns the File into a path
 * through PathFactory and forwards the call.
 */
package app.ui2

import java.io.File
import storage.FilePath
import storage.FileSink
import storage.FileSystem
import storage.PathFactory

object FileIoUtils {
    fun fileExists(fileSystem: FileSystem, file: File): Boolean {
        return fileSystem.exists(PathFactory.fromFile(FilePath.Companion, file))
    }

    fun openFileSink(fileSystem: FileSystem, file: File): FileSink {
        // Creates any missing parent folders and an empty file first, so the sink is always opened
        // on a file that exists.
        if (!file.exists()) {
            file.getParentFile().mkdirs()
            file.createNewFile()
        }
        return fileSystem.sink(PathFactory.fromFile(FilePath.Companion, file), false)
    }

    fun deleteFile(fileSystem: FileSystem, file: File) {
        fileSystem.delete(PathFactory.fromFile(FilePath.Companion, file))
    }

    fun moveFile(fileSystem: FileSystem, source: File, target: File) {
        fileSystem.move(PathFactory.fromFile(FilePath.Companion, source), PathFactory.fromFile(FilePath.Companion, target))
    }
}
