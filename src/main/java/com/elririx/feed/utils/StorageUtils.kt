/*
 * Resolves an app-specific directory under external storage and opens, checks or finds files by
 * name inside it. cachedRootPath is computed lazily, and the directory is created if it is
 * missing. Every other method builds its paths from cachedRootPath, so the first call of any of
 * them triggers that setup. Failures to open a stream are logged, and the method returns null
 * instead of throwing.
 */
package com.elririx.feed.utils

import android.os.Environment
import com.elririx.feed.App
import com.orhanobut.logger.Logger
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

object StorageUtils {
    /**
     * The path is the external storage root, then "/", then the package name. If mkdirs fails,
     * only a warning is logged and the path is still returned, so later file operations on it may
     * fail.
     */
    val cachedRootPath by lazy {
        val appName = App.instance.packageName
        val contentPath =
            Environment.getExternalStorageDirectory().toString() + "/" + appName
        val destDir = File(contentPath)
        if (!destDir.exists()) {
            val ret = destDir.mkdirs()
            if (!ret) {
                Logger.w("Can not make dirs for root path $contentPath")
            }
        }
        Logger.d("External storage directory: $contentPath")
        contentPath
    }

    /**
     * cachedRootPath is a non-null String, so this does not return null despite the nullable
     * return type.
     */
    fun getRootPath(): String? {
        return cachedRootPath
    }

    fun createFileOutputStream(name: String): FileOutputStream? {
        var fos: FileOutputStream? = null
        try {
            // FileOutputStream creates the file or truncates an existing one. Any exception, such
            // as a missing directory, leaves fos null. The caller must close the returned stream.
            val file = File(getRootPath(), name)
            fos = FileOutputStream(file)
        } catch (ex: Exception) {
            Logger.e(ex, "createFileOutputStream failed!")
        }

        return fos
    }

    fun createFileInputStream(name: String): FileInputStream? {
        var fis: FileInputStream? = null
        // Only IOException is caught, which includes FileNotFoundException for an absent file.
        // Other exceptions propagate to the caller.
        try {
            val file = File(getRootPath(), name)
            fis = FileInputStream(file)
        } catch (ex: IOException) {
            Logger.e(ex, "createFileInputStream failed!")
        }

        return fis
    }

    fun isDirectory2(name: String): Boolean {
        // The path is built by string concatenation, so name may include subdirectories. The
        // result is false if the path does not exist or is a regular file.
        val file = File("$cachedRootPath/$name")
        return file.isDirectory
    }

    // returns the file if it exists, otherwise null
    fun findFile(name: String): File? {
        var ret: File? = null
        val tempFile = File("$cachedRootPath/$name")
        if (tempFile.exists()) {
            ret = tempFile
        }
        return ret
    }
}
