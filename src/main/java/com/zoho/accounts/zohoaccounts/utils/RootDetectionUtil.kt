package com.zoho.accounts.zohoaccounts.utils

import com.zoho.accounts.zohoaccounts.constants.DeviceRestrictionConstants

import java.io.File

object RootDetectionUtil {

    /**
     * Returns `true` if [file] exists in any directory of [DeviceRestrictionConstants.binaryPaths].
     * Directories listed in the `PATH` environment variable are added to that list first;
     * entries that already end with `/` are not added.
     */
    @JvmStatic
    fun existsOnPath(file: String): Boolean {
        val searchDirs = DeviceRestrictionConstants.binaryPaths

        System.getenv("PATH")
            ?.takeIf { it.isNotEmpty() }
            ?.split(":".toRegex())
            ?.dropLastWhile { it.isEmpty() }
            ?.forEach { dir ->
                val normalized = if (!dir.endsWith("/")) "$dir/" else null
                if (normalized != null && normalized !in searchDirs) searchDirs.add(normalized)
            }

        return searchDirs.any { dir -> File(dir, file).exists() }
    }

    /**
     * Executes [command] via [ProcessBuilder] and returns the output lines,
     * or `null` if [command] is empty or execution throws an exception.
     */
    @JvmStatic
    fun runCommand(vararg command: String): Array<String>? {
        if (command.isEmpty()) return null

        var process: Process? = null
        return try {
            process = ProcessBuilder(*command)
                .redirectErrorStream(true)
                .start()

            // Error output is merged into this stream. Reading to the end before waitFor keeps the
            // child from blocking on a full pipe.
            val output = process.inputStream.bufferedReader().use { it.readLines() }
            process.waitFor()
            output.toTypedArray()
        } catch (e: Exception) {
            null
        } finally {
            // Runs on success and on exception, so the process is always destroyed.
            process?.destroy()
        }
    }
}
