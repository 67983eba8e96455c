package com.elririx.feed.draralio

import android.graphics.Color
import android.os.Bundle
import com.fresh.feed.R
import com.draralio.sdk.ui.UIBaseActivity
import com.draralio.sdk.ui.web.WebActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class DraraLioWebDetailActivity : WebActivity() {
    /**
     * The real finish is deferred into a subscription on the scheduler from AndroidSchedulers.mainThread().
     * The close animation is applied right after super.finish().
     */
    override fun finish() {
        Observable.just("Empty")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                super.finish()
                overridePendingTransition(R.anim.close_enter_anim, R.anim.close_exit_anim)
            }.isDisposed
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UIBaseActivity.setStatusBarColor(Color.BLACK, this);
    }
}
