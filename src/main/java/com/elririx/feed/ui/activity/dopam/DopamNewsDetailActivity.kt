package com.elririx.feed.ui.activity.dopam

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent
import android.view.View

import androidx.databinding.DataBindingUtil

import com.fresh.feed.R
import com.elririx.feed.data.model.ChannelModel
import com.elririx.feed.data.model.NewsDetailModel
import com.elririx.feed.data.viewmodel.dopam.DopamNewsDetailViewModel
import com.elririx.feed.databinding.ActivityDetailContainerBinding
import com.elririx.feed.di.dopamnewsdetailactivity.DopamNewsDetailActivityModule
import com.elririx.feed.ui.activity.BaseToolbarActivity
import com.elririx.feed.utils.InstanceStateUtils
import com.orhanobut.logger.Logger

import javax.inject.Inject

class DopamNewsDetailActivity : BaseToolbarActivity() {
    companion object {
        fun createIntent(
            context: Context,
            newsDetailModel: NewsDetailModel,
            channelModel: ChannelModel
        ): Intent {

            // Only the database primary id is passed, not the model itself; the channel is written
            // into the same intent.
            return Intent(context, DopamNewsDetailActivity::class.java)
                .putExtra("bundle_content", newsDetailModel.databasePrimaryId)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .also { channelModel.writeToIntent(it) }
        }
    }

    @Inject lateinit var viewModel: DopamNewsDetailViewModel

    init {
        setToolbarHeight(R.color.webNewsDetailToolbarColor)
    }

    override fun initData() {
        getApp().appComponent
            .createDopamNewsDetailActivityComponent(DopamNewsDetailActivityModule(activity = this))
            .inject(this)
    }

    fun clickTextSizeChangePop(view: View?) {
        viewModel.clickTextSizeChangePop()
    }

    /**
     * Runs on every touch before child views handle it, so any touch hides the help button.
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
        // True from the view model means it handled the back press and the activity stays open.
        if (viewModel.onBackPressed()) return
        super.onBackPressed()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        viewModel.initStatusBar()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            InstanceStateUtils.restoreState(it)
            // Restored into the intent before super.onCreate so creation code reads the saved id
            // and channel; getLong yields 0 when the key is absent.
            intent.putExtra("bundle_content", it.getLong("bundle_content"))
            ChannelModel.fromBundle(it).writeToIntent(intent)

            Logger.d("onCreate with savedInstanceState")
        }
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        viewModel.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        InstanceStateUtils.saveState(outState)
        // 0 is stored when the extra is missing. The channel goes into the bundle so onCreate can
        // rebuild it with fromBundle.
        outState.putLong("bundle_content", intent.getLongExtra("bundle_content", 0))
        ChannelModel.fromIntent(intent).writeToBundle(outState)

        Logger.d("onSaveInstanceState")
    }

    fun onShareButtonClicked(view: View?) {
        viewModel.onShareButtonClicked(view)
    }
}
