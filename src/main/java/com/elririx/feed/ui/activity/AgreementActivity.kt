/*
 * Shows a page whose title and URL arrive as intent extras and hands all page behaviour to an
 * AgreementViewModel. The activity builds the view model, binds the layout to it, and passes
 * lifecycle and activity-result events on to it. BaseActivity.onCreate calls initData before
 * initView, so the view model already exists when initView binds it.
 */
package com.elririx.feed.ui.activity

import android.content.Context
import android.content.Intent

import androidx.databinding.DataBindingUtil

import com.fresh.feed.R
import com.jaeger.library.StatusBarUtil
import com.elririx.feed.data.viewmodel.AgreementViewModel
import com.elririx.feed.databinding.ActivityAgreementBinding
import com.elririx.feed.utils.StatusBarUtils

open class AgreementActivity : BaseToolbarActivity() {

    lateinit var viewModel: AgreementViewModel

    override fun initData() {
        StatusBarUtil.setLightMode(this)
        StatusBarUtils.setLightStatusBar(true, this)

        // A missing extra gives null here, and that null goes straight to the view model.
        val title = intent.getStringExtra("title")
        val url = intent.getStringExtra("url")
        this.viewModel = AgreementViewModel(this, title, url)
    }

    override fun initView() {
        val binding = DataBindingUtil.setContentView<ActivityAgreementBinding>(this, R.layout.activity_agreement)
        viewModel.bindTo(binding)
        setupToolbar(binding.toolbar)
    }

    override fun onPause() {
        viewModel.onPause()
        super.onPause()
    }

    override fun onResume() {
        viewModel.onResume()
        super.onResume()
    }

    override fun onDestroy() {
        viewModel.onDestroy()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result, whatever its request code, goes to the view model after the base
        // handling.
        viewModel.onFileChooseResult(requestCode, resultCode, data)
    }

    companion object {

        /**
         * The keys must match the ones initData reads, and FLAG_ACTIVITY_NEW_TASK lets a
         * non-Activity context start the intent.
         */
        fun createIntent(context: Context, title: String, url: String): Intent {
            return Intent(context, AgreementActivity::class.java)
                    .putExtra("title", title)
                    .putExtra("url", url)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }
}
