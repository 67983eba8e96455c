package com.elririx.feed.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import java.util.concurrent.atomic.AtomicInteger

/**
 * Runtime permissions.
 */
object PermissionUtils {

    private val requestCount = AtomicInteger()

    fun hasPermission(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /**
     * Calls onGranted at once when all permissions are held, else asks for them and calls onGranted
     * when all are granted, onDenied otherwise.
     */
    fun requestPermission(activity: ComponentActivity,
                          permissions: Array<String>,
                          onGranted: () -> Unit,
                          onDenied: (() -> Unit)? = null) {
        if (permissions.all { hasPermission(activity, it) }) {
            onGranted()
            return
        }
        var launcher: ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register(
            "permission_utils:${requestCount.incrementAndGet()}",
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher?.unregister()
            if (permissions.all { result[it] == true || hasPermission(activity, it) }) onGranted() else onDenied?.invoke()
        }
        launcher.launch(permissions)
    }

    /**
     * Opens the system page of this app, where the user grants or revokes permissions.
     */
    fun openPermissionSettings(context: Context) {
        context.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", context.packageName, null)))
    }
}
