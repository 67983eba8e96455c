/*
 * Opens the same page as AgreementActivity, with the same extras and flag, but targets this class.
 */
package com.elririx.feed.ui.activity

import android.content.Context
import android.content.Intent

class FeedBackActivity : AgreementActivity() {

    companion object {
        fun createIntent(context: Context, title: String, url: String): Intent {
            return Intent(context, FeedBackActivity::class.java)
                    .putExtra("title", title)
                    .putExtra("url", url)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }
}
