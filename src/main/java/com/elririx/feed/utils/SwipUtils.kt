/*
 * Turns on swipe-back for activities across the application, and provides helpers for launching
 * activities with a custom transition and for showing or hiding the soft keyboard. initSwipeBack
 * passes activitySwipeBackFilter to SmartSwipeBack, and the filter decides for each activity
 * whether swipe-back applies. The start helpers first hide the keyboard so it does not stay over
 * the transition. They then start the activity and apply the enter and exit animations.
 * startActivityAndFinish also closes the current activity.
 */
package com.elririx.feed.utils

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.content.ContextCompat
import com.billy.android.swipe.SmartSwipe
import com.billy.android.swipe.SmartSwipeBack
import com.fresh.feed.R
import com.elririx.feed.ui.activity.AgreementActivity
import com.elririx.feed.ui.activity.BaseActivity
import com.elririx.feed.ui.activity.FeedBackActivity
import com.elririx.feed.ui.activity.MainActivity
import com.elririx.feed.draralio.DraraLioWebDetailActivity
import kotlin.math.roundToInt

object SwipUtils {
    fun initSwipeBack(application: Application) {
        val res = application.resources
        // The screen width comes from SystemUtils. For the shadow size, the dimension value is
        // rounded to an int before dp2px converts it.
        SmartSwipeBack.activitySlidingBack(
            application,
            activitySwipeBackFilter,
            SystemUtils.getScreenSize().x,
            ContextCompat.getColor(application, R.color.backgroundSwip),
            ContextCompat.getColor(application, R.color.shadowSwip),
            SmartSwipe.dp2px(res.getDimension(R.dimen.smartswipe_shadowsize).roundToInt(), application),
            0f,
            1
        )
    }

    val activitySwipeBackFilter: SmartSwipeBack.ActivitySwipeBackFilter =
        object : SmartSwipeBack.ActivitySwipeBackFilter {
            // Checks run top to bottom, so the first match wins. If MainActivity or
            // FeedBackActivity also extends BaseActivity, the earlier check still excludes it.
            // AgreementActivity and other BaseActivity instances get true. Everything else,
            // including null, gets false.
            override fun onFilter(activity: Activity?): Boolean {
                if (activity is MainActivity) return false
                if (activity is FeedBackActivity) return false
                if (activity is AgreementActivity) return true
                if (activity is BaseActivity) return true
                if (activity is DraraLioWebDetailActivity) return false
                return false
            }
        }

    fun startActivityAndFinish(activity: Activity, intent: Intent?) {
        startActivityWithTransition(activity, intent)
        // finish runs only after the new activity has been started and the transition applied.
        activity.finish()
    }

    fun startActivityWithTransition(activity: Activity, intent: Intent?) {
        hideKeyboard(activity)
        activity.startActivity(intent)
        // overridePendingTransition must come right after startActivity to affect that transition.
        activity.overridePendingTransition(R.anim.enter_anim, R.anim.exit_anim)
    }

    fun hideKeyboard(activity: Activity) {
        // peekDecorView returns null when the window has no decor view yet, and then there is no
        // window token to hide a keyboard from.
        val view = activity.window.peekDecorView()
        if (view != null) {
            val inputMethodManager =
                activity.getSystemService("input_method") as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    fun focusEditText(activity: Activity, et: EditText) {
        // Both focusable flags are set before requestFocus so it can succeed even on a view that
        // was made unfocusable. The soft input mode then asks the window to show the keyboard.
        et.isFocusable = true
        et.isFocusableInTouchMode = true
        et.requestFocus()
        activity.window
            .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    }


}
