/*
 * Shows a news detail screen and hands almost all of its work to an injected
 * Myttv2NewsDetailViewModel. initData injects the view model, and initView binds the layout and
 * toolbar to it. The touch, back, configuration and lifecycle callbacks are passed on to the view
 * model. The news id under "bundle_content" and the channel are copied from the intent into the
 * saved state and written back into the intent on recreation, so code reading the intent sees the
 * same values after the process is restored. createIntent builds the launch intent that this
 * restore logic expects.
 */
package com.elririx.feed.ui.activity.myttv2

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
import com.elririx.feed.data.viewmodel.myttv2.Myttv2NewsDetailViewModel
import com.elririx.feed.databinding.ActivityDetailContainerBinding
import com.elririx.feed.di.myttv2newsdetailactivity.Myttv2NewsDetailActivityModule
import com.elririx.feed.ui.activity.BaseToolbarActivity
import com.elririx.feed.utils.InstanceStateUtils
import com.orhanobut.logger.Logger

import javax.inject.Inject

class Myttv2NewsDetailActivity : BaseToolbarActivity() {
    @Inject
    lateinit var viewModel: Myttv2NewsDetailViewModel

    /**
     * Runs at construction, before any lifecycle callback.
     */
    init {
        setToolbarHeight(R.color.webNewsDetailToolbarColor)
    }

    override fun initData() {
        // viewModel is lateinit, so initView and every callback below that touches it must run
        // after this injection or they throw UninitializedPropertyAccessException.
        getApp().appComponent.createMyttv2NewsDetailActivityComponent(Myttv2NewsDetailActivityModule(this)).inject(this)
    }

    override fun initView() {
        val binding = DataBindingUtil.setContentView<ActivityDetailContainerBinding>(this,
                R.layout.activity_detail_container)
        viewModel.bindTo(binding)
        setupToolbar(viewModel.getToolbar())
    }

    /**
     * The view parameter is ignored; this only forwards the click to the view model.
     */
    fun clickTextSizeChangePop(@Suppress("UNUSED_PARAMETER") view: View?) {
        viewModel.clickTextSizeChangePop()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Runs for every touch on the window, including touches that child views later consume,
        // and the dispatch result is returned unchanged.
        viewModel.hideAndNeverShowHelpButton()
        return super.dispatchTouchEvent(ev)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Android calls this only for changes the activity handles itself instead of being
        // recreated, so the status bar has to be set up again here.
        viewModel.initStatusBar()
    }

    override fun onBackPressed() {
        // A true result means the view model consumed the back press, and the activity stays open.
        if (viewModel.onBackPressed()) {
            return
        }

        super.onBackPressed()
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

    override fun onCreate(savedInstanceState: Bundle?) {
        // The intent is refilled before super.onCreate, so code run from super.onCreate that reads
        // the intent sees the saved id and channel; getLong yields 0 if the key is absent.
        if (null != savedInstanceState) {
            InstanceStateUtils.restoreState(savedInstanceState)
            intent.putExtra("bundle_content", savedInstanceState.getLong("bundle_content"))
            ChannelModel.fromBundle(savedInstanceState).writeToIntent(intent)
            Logger.d("onCreate with savedInstanceState")
        }
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        InstanceStateUtils.saveState(outState)
        // An intent without the extra stores 0, which the restore path then puts back into the
        // intent as 0.
        outState.putLong("bundle_content", intent.getLongExtra("bundle_content", 0))
        ChannelModel.fromIntent(intent).writeToBundle(outState)
        Logger.d("onSaveInstanceState")
    }

    fun onShareButtonClicked(@Suppress("UNUSED_PARAMETER") view: View?) {
        viewModel.onShareButtonClicked(view)
    }

    companion object {
        /**
         * FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start this screen; the id
         * stored is the model's databasePrimaryId.
         */
        fun createIntent(context: Context, newsDetail: NewsDetailModel, channel: ChannelModel): Intent {
            val intent = Intent(context, Myttv2NewsDetailActivity::class.java)
                    .putExtra("bundle_content", newsDetail.databasePrimaryId)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            channel.writeToIntent(intent)
            return intent
        }
    }
}
