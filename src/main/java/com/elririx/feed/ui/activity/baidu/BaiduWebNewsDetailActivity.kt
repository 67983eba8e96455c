package com.elririx.feed.ui.activity.baidu

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent
import android.view.View

import androidx.databinding.DataBindingUtil

import com.fresh.feed.R
import com.elririx.feed.data.model.ChannelModel
import com.elririx.feed.data.viewmodel.baidu.BaiduNewsDetailViewModel
import com.elririx.feed.databinding.ActivityDetailContainerBinding
import com.elririx.feed.di.baiduwebnewsdetailactivity.BaiduWebNewsDetailActivityModule
import com.elririx.feed.ui.activity.BaseToolbarActivity
import com.elririx.feed.utils.InstanceStateUtils
import com.orhanobut.logger.Logger

import javax.inject.Inject

class BaiduWebNewsDetailActivity : BaseToolbarActivity() {
    companion object {
        /**
         * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start this screen. groupId defaults
         * to null and is then stored as a null extra.
         */
        fun createIntent(context: Context, url: String, model: ChannelModel, groupId: String? = null): Intent {
            return Intent(context, BaiduWebNewsDetailActivity::class.java)
                .putExtra("url", url)
                .putExtra("groupId", groupId)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .also { model.writeToIntent(it) }
        }
    }

    @Inject lateinit var viewModel: BaiduNewsDetailViewModel

    init {
        setToolbarHeight(R.color.webNewsDetailToolbarColor)
    }

    override fun initData() {
        getApp().appComponent
            .createBaiduWebNewsDetailActivityComponent(BaiduWebNewsDetailActivityModule(activity = this))
            .inject(this)
    }

    fun clickTextSizeChangePop(view: View?) {
        viewModel.clickTextSizeChangePop()
    }

    /**
     * Runs on every touch before any child view handles it, so the first touch anywhere hides the
     * help button.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        viewModel.hideAndNeverShowHelpButton()
        return super.dispatchTouchEvent(event)
    }

    override fun initView() {
        DataBindingUtil
            .setContentView<ActivityDetailContainerBinding>(this, R.layout.activity_detail_container)
            .apply {
                viewModel.bindTo(this)
            }

        setupToolbar(viewModel.getToolbar())
    }

    override fun onBackPressed() {
        Logger.d("BaiduWebNewsDetailActivity.onBackPressed")
        // The view model gets the first chance; true means it consumed the back press and the
        // activity stays open.
        if (viewModel.onBackPressed()) {
            Logger.d("onBackPressed handled by view model")
            return
        }
        super.onBackPressed()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        viewModel.initStatusBar()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The url is written back into the intent before super.onCreate, so code reading the
        // intent during creation sees the saved value.
        savedInstanceState?.let {
            InstanceStateUtils.restoreState(it)
            val url = it.getString("url")
            intent.putExtra("url", url)

            Logger.d("onCreate with savedInstanceState! $url")
        }
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        viewModel.onDestroy()
        super.onDestroy()
    }

    override fun onPause() {
        viewModel.onPause()
        super.onPause()
    }

    override fun onResume() {
        viewModel.onResume()
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        InstanceStateUtils.saveState(outState)
        // Taken from the intent so onCreate can put it back after recreation; a missing extra
        // saves null.
        val url = intent.getStringExtra("url")
        outState.putString("url", url)

        Logger.d("onSaveInstanceState: $url")
    }

    fun onShareButtonClicked(view: View?) {
        viewModel.onShareButtonClicked(view)
    }
}
