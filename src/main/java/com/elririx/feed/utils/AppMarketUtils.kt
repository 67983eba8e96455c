package com.elririx.feed.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build

import com.elririx.feed.App
import com.orhanobut.logger.Logger

object AppMarketUtils {

    private var invoker: BaseAppMarketInvoker? = null

    init {
        when (lowerCaseManufacturer) {
            "huawei" -> invoker = HuaweiMarketInvoker()
            "xiaomi" -> invoker = MiAppMarketInvoker()
            "oppo" -> invoker = OppoAppMarketInvoker()
            "vivo" -> invoker = VivoAppMarketInvoker()
        }

    }

    /**
     * Only the Xiaomi invoker reads param; the others always open the details page.
     */
    private interface BaseAppMarketInvoker {

        fun isAvailable(context: Context): Boolean

        fun openMarket(context: Context, param: String?)
    }

    private class MiAppMarketInvoker : BaseAppMarketInvoker {

        private fun getIntent(param: String?): Intent {
            // "comment" opens the comments page; any other value, including null, opens the
            // details page.
            val urlString = if (param == "comment") {
                "market://comments?id=$packageName"
            } else {
                "market://details?id=$packageName"
            }
            Logger.d("urlString: $urlString")

            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(urlString)
            // Pinned by class name to the Xiaomi market's detail activity, so the intent resolves
            // only if that activity is installed.
            intent.setClassName("com.xiaomi.market", "com.xiaomi.market.ui.AppDetailActivity")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            return intent
        }

        override fun isAvailable(context: Context): Boolean {
            // Resolves the details-page intent with MATCH_DEFAULT_ONLY; an empty result means the
            // Xiaomi market activity isn't present.
            val resolveInfoList =
                context.packageManager.queryIntentActivities(getIntent(null), PackageManager.MATCH_DEFAULT_ONLY)
            return resolveInfoList.isNotEmpty()
        }

        override fun openMarket(context: Context, param: String?) {
            context.startActivity(getIntent(param))
        }
    }

    private class HuaweiMarketInvoker : BaseAppMarketInvoker {

        /**
         * Availability is not checked for this store; if it is missing, startActivity throws and
         * openAppMarket catches it.
         */
        override fun isAvailable(context: Context) = true

        override fun openMarket(context: Context, param: String?) {
            val uri = Uri.parse("market://details?id=$packageName")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.setPackage("com.huawei.appmarket")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    private class OppoAppMarketInvoker : BaseAppMarketInvoker {

        override fun isAvailable(context: Context) = true

        override fun openMarket(context: Context, param: String?) {
            val uri = Uri.parse(
                "market://details?id=" + packageName + "&caller=" + packageName
            )
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.setPackage("com.oppo.market")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    private class VivoAppMarketInvoker : BaseAppMarketInvoker {

        override fun isAvailable(context: Context) = true

        override fun openMarket(context: Context, param: String?) {
            val uri = Uri.parse(
                "market://details?id=" + packageName + "&caller=" + packageName
            )
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.setPackage("com.bbk.appstore")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    private val applicationContext2: Context
        get() = App.instance.applicationContext

    private val packageName: String
        get() = applicationContext2.packageName

    private val lowerCaseManufacturer: String
        get() = Build.MANUFACTURER.lowercase()

    fun isMarketInvokerAvailable() = invoker?.isAvailable(applicationContext2) ?: false

    fun openAppMarket(param: String?) {
        try {
            // Catches Throwable, so a missing store (ActivityNotFoundException) or any other start
            // failure is logged instead of crashing.
            invoker?.openMarket(applicationContext2, param)
        } catch (e: Throwable) {
            Logger.e(e, "无法启动应用商店")
        }
    }

}
