/*
 * Copies one file onto another path, overwriting any file already there; File.copyTo throws when
 * the source does not exist.
 */
package app.files

import java.io.File

/** Copies a file's bytes to another path, replacing what is there. */
object FileCopier {
    @JvmStatic
    fun copy(sourcePath: String, targetPath: String) {
        File(sourcePath).copyTo(File(targetPath), overwrite = true)
    }
}
