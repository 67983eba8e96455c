/*
 * Shows a screen recommending another app and reports each user step as an "app_recommend"
 * analytics event. onCreate binds an inner ViewModel that holds the app's title, slogan, icon and
 * package URL. It also records the recommendation's md5 and a show count in preferences, then logs
 * a "show" event. The quit button and back both finish with RESULT_FIRST_USER and log a dismiss.
 * Install first asks for storage permission, then either downloads the package or installs a file
 * already downloaded, logging each outcome. Window animations are turned off on finish and on
 * pause.
 */
package com.elririx.feed.ui.activity

import android.Manifest
import android.app.Activity
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.webkit.URLUtil
import android.widget.Toast

import androidx.databinding.BaseObservable
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity

import com.fresh.feed.R
import com.google.android.material.snackbar.Snackbar
import com.elririx.feed.component.MyAppPreferences
import com.elririx.feed.component.analysis.AnalysisUtils
import com.elririx.feed.databinding.ActivityAppRecommendBinding
import com.elririx.feed.utils.AppRecommendUtils
import com.elririx.feed.utils.ClientParamsUtils
import com.elririx.feed.utils.DownloadUtils
import com.elririx.feed.utils.PermissionUtils
import com.elririx.feed.utils.SystemUtils
import com.orhanobut.logger.Logger

class AppRecommendActivity : FragmentActivity() {

    lateinit var viewModel: ViewModel

    lateinit var binding: ActivityAppRecommendBinding

    override fun finish() {
        super.finish()
        // Zero resource ids remove the closing animation.
        overridePendingTransition(0, 0)
    }

    /**
     * Every resource lookup goes through SystemUtils.resetFontScale, so text sizing follows what
     * that method returns.
     */
    override fun getResources(): Resources {
        return SystemUtils.resetFontScale(super.getResources())
    }

    /**
     * super is not called, so the view model's onBackPressed is the only path that finishes on
     * back.
     */
    override fun onBackPressed() {
        viewModel.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<ActivityAppRecommendBinding>(this, R.layout.activity_app_recommend)
        // The view model must exist before the analytics call below reads getMd5 and getContent
        // from it.
        viewModel = ViewModel(this)
        binding.viewModel = viewModel
        // A finish caused by a touch outside bypasses the view model, so no dismiss event is
        // logged and no result is set.
        setFinishOnTouchOutside(true)

        // Remember which recommendation was shown and how often
        ClientParamsUtils.getAppRecommend()?.md5?.let {
            // This runs only when the recommendation and its md5 are both non-null, and the same
            // md5 is saved as the last one and has its count raised.
            val preferences = MyAppPreferences(this)
            preferences.setLastAppRecommendMd5(it)
            preferences.addAppRecommendShownTimes(it)
        }

        // onCreate runs again when the activity is recreated, so the show count and this event are
        // recorded again then.
        AnalysisUtils.buildEvent("app_recommend")
                .addParam("eventName", "show")
                .addParam("md5", viewModel.getMd5())
                .addParam("content", viewModel.getContent())
                .dispatch()
    }

    override fun onPause() {
        super.onPause()
        // Pausing also turns off the window animation.
        overridePendingTransition(0, 0)
    }

    /**
     * It is an inner class so the permission-denied Snackbar can reach the outer binding's root
     * view.
     */
    inner class ViewModel(val activity: FragmentActivity) : BaseObservable() {

        val title: String

        val slogan: String

        val iconUrl: String?

        private val packageUrl: String?

        init {
            // Read the recommended app once, with placeholders for missing texts
            val info = AppRecommendUtils.recommendAppInfo
            // Missing texts become fixed placeholders, while the two URLs stay null when no info
            // exists.
            title = info?.title ?: "MISSING_TITLE"
            slogan = info?.slogan ?: "MISSING_SLOGAN"
            iconUrl = info?.icon_url
            packageUrl = info?.package_url
        }

        /**
         * Joins four parts with "+": title, slogan, and the file names guessed from the icon and
         * package URLs. For example, an icon URL ending in /img/logo.png gives logo.png as the
         * third part.
         */
        fun getContent(): String {
            return "$title+$slogan+${URLUtil.guessFileName(iconUrl, null, null)}+${URLUtil.guessFileName(
                    packageUrl, null, null)}"
        }

        /**
         * This is read from AppRecommendUtils on each call, not captured when the view model is
         * built.
         */
        fun getMd5(): String? {
            return AppRecommendUtils.recommendMd5
        }

        fun onQuitButtonClicked(view: View?) {
            Logger.d("onQuitButtonClicked")
            // The event is still sent after finish, because finish only schedules the close and
            // the fields stay readable.
            finishWithResult(Activity.RESULT_FIRST_USER)
            AnalysisUtils.buildEvent("app_recommend")
                    .addParam("eventName", "dismiss")
                    .addParam("reason", "QuitButtonClicked")
                    .addParam("nextStep", "Exit")
                    .addParam("md5", getMd5())
                    .addParam("content", getContent())
                    .dispatch()
        }

        fun onInstallButtonClicked(view: View?) {
            // If permission is granted, installApp runs; if it is denied, only a long Snackbar is
            // shown.
            PermissionUtils.requestPermission(activity,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    { installApp() },
                    {
                        Snackbar.make(this@AppRecommendActivity.binding.root,
                                activity.getString(R.string.need_storage_permission), Snackbar.LENGTH_LONG)
                                .show()
                    })
        }

        private fun installApp() {
            AnalysisUtils.buildEvent("app_recommend")
                    .addParam("eventName", "click_install_button")
                    .addParam("md5", getMd5())
                    .addParam("content", getContent())
                    .dispatch()
            // checkNotNull throws IllegalStateException when there was no package URL, for example
            // when the recommend info was null.
            val url = checkNotNull(packageUrl)
            if (!DownloadUtils.isDownloaded(activity, url)) {
                // The toast appears only when download returns true, and the result is reported
                // later through the listener.
                if (DownloadUtils.download(activity, url, false, true,
                                object : DownloadUtils.OnDownloadListener {
                                    override fun onSuccess() {
                                        AnalysisUtils.buildEvent("app_recommend")
                                                .addParam("eventName", "download_success")
                                                .addParam("md5", getMd5())
                                                .addParam("content", getContent())
                                                .dispatch()
                                    }

                                    override fun onError(msg: String) {
                                        AnalysisUtils.buildEvent("app_recommend")
                                                .addParam("eventName", "download_fail")
                                                .addParam("error", msg)
                                                .addParam("md5", getMd5())
                                                .addParam("content", getContent())
                                                .dispatch()
                                    }

                                    // This is tagged "AfterDownload", which tells it apart from
                                    // the direct install in the else branch.
                                    override fun onInstalled() {
                                        AnalysisUtils.buildEvent("app_recommend")
                                                .addParam("eventName", "install")
                                                .addParam("md5", getMd5())
                                                .addParam("extra", "AfterDownload")
                                                .addParam("content", getContent())
                                                .dispatch()
                                    }
                                }
                        )) {
                    Toast.makeText(activity, R.string.start_downloading, Toast.LENGTH_SHORT).show()
                }
            } else {
                // Already downloaded: install the file directly
                SystemUtils.installApk(activity, DownloadUtils.getDownloadFile(
                        url).path)
                // The event is sent right after installApk is called, tagged "AlreadyDownloaded".
                AnalysisUtils.buildEvent("app_recommend")
                        .addParam("eventName", "install")
                        .addParam("md5", getMd5())
                        .addParam("extra", "AlreadyDownloaded")
                        .addParam("content", getContent())
                        .dispatch()
            }
        }

        /**
         * This uses the same result code and nextStep as the quit button, and only the reason
         * differs.
         */
        fun onBackPressed() {
            finishWithResult(Activity.RESULT_FIRST_USER)
            AnalysisUtils.buildEvent("app_recommend")
                    .addParam("eventName", "dismiss")
                    .addParam("reason", "BackButtonPressed")
                    .addParam("nextStep", "Exit")
                    .addParam("md5", getMd5())
                    .addParam("content", getContent())
                    .dispatch()
        }

        fun finishWithResult(resultCode: Int) {
            // The result is set before finish so the caller receives it.
            activity.setResult(resultCode)
            activity.finish()
        }
    }
}
