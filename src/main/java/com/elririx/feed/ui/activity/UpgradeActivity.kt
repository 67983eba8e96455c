/*
 * Presents an app upgrade dialog fed by Bugly's Beta upgrade info. The nested ViewModel exposes
 * upgrade details and a button label that follows the download task status. A listener registered
 * in onCreate relabels the button on every progress, completion or failure callback, and onDestroy
 * unregisters it.
 */
package com.elririx.feed.ui.activity

import android.app.Activity
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.databinding.DataBindingUtil
import com.fresh.feed.R
import com.elririx.feed.component.analysis.AnalysisUtils
import com.elririx.feed.databinding.ActivityUpgradeBinding
import com.elririx.feed.utils.SystemUtils
import com.orhanobut.logger.Logger
import com.tencent.bugly.beta.Beta
import com.tencent.bugly.beta.download.DownloadListener
import com.tencent.bugly.beta.download.DownloadTask

class UpgradeActivity : Activity() {

  /**
   * Created in onCreate before the listener is registered, because the callbacks call into it.
   */
  lateinit var viewModel: ViewModel

  override fun getResources(): Resources {
    return SystemUtils.resetFontScale(super.getResources())
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    viewModel = ViewModel(this)
    val binding: ActivityUpgradeBinding = DataBindingUtil.setContentView(this, R.layout.activity_upgrade)
    binding.viewModel = viewModel
    Beta.registerDownloadListener(object : DownloadListener {
      override fun onReceive(task: DownloadTask) {
        viewModel.updateButtonLabel(task)
      }

      override fun onCompleted(task: DownloadTask) {
        viewModel.updateButtonLabel(task)
        Logger.i("下载版本更新成功")
      }

      override fun onFailed(task: DownloadTask, code: Int, extMsg: String?) {
        viewModel.updateButtonLabel(task)
        Logger.e("下载版本更新失败! Error code: $code, Msg: $extMsg")
      }
    })
  }

  override fun onDestroy() {
    super.onDestroy()
    Beta.unregisterDownloadListener()
  }

  override fun onPause() {
    AnalysisUtils.onActivityPause(this)
    super.onPause()
  }

  override fun onResume() {
    AnalysisUtils.onActivityResume(this)
    super.onResume()
  }

  class ViewModel(val activity: Activity) : BaseObservable() {

    @Bindable
    var buttonText: String = getButtonLabel(Beta.getStrategyTask())
      set(value) {
        field = value
        // data binding id of buttonText
        notifyPropertyChanged(14)
      }
    @Bindable
    val title: String = Beta.getUpgradeInfo().title
    val versionName: String = Beta.getUpgradeInfo().versionName
    val fileSize = Beta.getUpgradeInfo().fileSize.toString()
    val date = Beta.getUpgradeInfo().publishTime.toString()
    @Bindable
    val newFeature: String = Beta.getUpgradeInfo().newFeature

    fun onCancelClicked(view: View?) {
      Beta.cancelDownload()
      dismiss()
      AnalysisUtils.buildEvent("app_upgrade")
          .addParam("userAction", "cancel_clicked")
          .dispatch()
    }

    fun onDownloadClicked(view: View?) {
      val task = Beta.startDownload()
      // In getButtonLabel, status 2 gives the pause label, but here it closes the dialog instead.
      // Any other status relabels the button; for example, 3 gives resume_download.
      if (task.status == 2) {
        dismiss()
      } else {
        updateButtonLabel(task)
      }
      AnalysisUtils.buildEvent("app_upgrade")
          .addParam("userAction", "install_now_clicked")
          .dispatch()
    }

    fun updateButtonLabel(task: DownloadTask) {
      buttonText = getButtonLabel(task)
    }

    fun getButtonLabel(task: DownloadTask?): String {
      // A null task, or any status other than 1, 2 or 3, gives begin_download.
      return activity.resources.getString(when (task?.status) {
        2 -> R.string.pause
        3 -> R.string.resume_download
        1 -> R.string.install_now
        else -> R.string.begin_download
      })
    }

    fun dismiss() {
      activity.finish()
      // Set right after finish, so closing uses the fade animations instead of the default
      // transition.
      activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

  }

}
