/*
 * Backs the privacy settings screen: it holds the personalized recommendation switch state, read
 * from PrivacyPreferences when the view model is built, and handles taps on clearing history
 * interests and on opening the personal information settings screen. bindTo must run before the
 * switch works, because it stores the binding, attaches this model to it and then installs the
 * switch click listener, which reads that binding. Each completed user action is also reported
 * through AnalysisUtils under the "privacy_settings_activity" event with a parameter naming the
 * action and the value 1.
 */
package com.elririx.feed.data.viewmodel

import android.app.Activity
import android.view.View
import android.widget.Toast
import androidx.databinding.BaseObservable
import androidx.databinding.ObservableBoolean
import com.fresh.feed.R
import com.elririx.feed.common.EventData
import com.elririx.feed.component.PrivacyPreferences
import com.elririx.feed.component.analysis.AnalysisUtils
import com.elririx.feed.databinding.ActivityPrivacySettingBinding
import com.elririx.feed.ui.activity.PersonalInformationSettingActivity
import com.elririx.feed.utils.ClientParamsUtils
import com.elririx.feed.utils.DialogUtils
import com.elririx.feed.utils.SwipUtils
import org.greenrobot.eventbus.EventBus

class PrivacySettingViewModel(val activity: Activity) : BaseObservable() {

    var binding: ActivityPrivacySettingBinding? = null

    /**
     * Read once at construction; after that the switch listener keeps this value and the stored
     * preference in step by writing both on every change.
     */
    var personalizedRecommendationOn = ObservableBoolean(PrivacyPreferences(activity).getPersonalizedRecommendation())

    fun bindTo(binding: ActivityPrivacySettingBinding) {
        this.binding = binding
        binding.setModel(this)
        setPersonalizedRecommendationListener()
    }

    fun clearHistoryLike(view: View) {
        // The positive action only shows a toast and records the analytics event, and the negative
        // action does nothing, so cancelling leaves no trace.
        DialogUtils.showConfirmDialog(activity, activity.getString(R.string.delete_history_like), activity.getString(R.string.clear), activity.getString(R.string.cancel), positiveListener = {
            Toast.makeText(activity, "清除成功", Toast.LENGTH_SHORT).show()

            AnalysisUtils.buildEvent("privacy_settings_activity")
                    .addParam("clear_interest_in_history_reading", 1)
                    .dispatch()
        }, negativeListener = {

        })
    }

    fun personalInformationProtectionSettings(view: View) {
        SwipUtils.startActivityWithTransition(activity, PersonalInformationSettingActivity.createIntent(activity))

        AnalysisUtils.buildEvent("privacy_settings_activity")
                .addParam("click_personal_information_protection_settings", 1)
                .dispatch()
    }


    private fun setPersonalizedRecommendationListener() {
        binding?.personalizedRecommendationSwitch?.setOnClickListener {
            val activity = activity
            // Turning the switch off needs confirmation: the state changes only inside the
            // dialog's positive listener, so cancelling leaves both the observable and the stored
            // preference unchanged, while turning it on takes effect at once.
            if (personalizedRecommendationOn.get()) {
                val newsProvider = ClientParamsUtils.getNewsProvider()
                // The warning text depends on the news provider: BAIDU gets its own message, and
                // any other result, null included, gets the generic one.
                val msgId = if (newsProvider == ClientParamsUtils.NewsProvider.BAIDU) R.string.delete_then_no_personalized_recommendation_from_baidu
                else R.string.delete_then_no_personalized_recommendation
                DialogUtils.showConfirmDialog(activity, activity.getString(msgId), activity.getString(R.string.sure), activity.getString(R.string.cancel), positiveListener = {
                    personalizedRecommendationOn.set(false)
                    PrivacyPreferences(activity).setPersonalizedRecommendation(false)
                    EventBus.getDefault().post(EventData.OnPersonalizedRecommendationChangedEventData())

                    AnalysisUtils.buildEvent("privacy_settings_activity")
                            .addParam("close_personalized_recommendation", 1)
                            .dispatch()
                })

            } else {
                personalizedRecommendationOn.set(true)
                PrivacyPreferences(activity).setPersonalizedRecommendation(true)
                // Posted after the preference is written, so a subscriber that reads
                // PrivacyPreferences on this event sees the new value.
                EventBus.getDefault().post(EventData.OnPersonalizedRecommendationChangedEventData())

                AnalysisUtils.buildEvent("privacy_settings_activity")
                        .addParam("open_personalized_recommendation", 1)
                        .dispatch()
            }
        }
    }

    /**
     * Yields null when getRecommenderToggle returns null, so the binding has to treat null on its
     * own and not as false.
     */
    fun isShowPersonalizedRecommendation(): Boolean? {
        return ClientParamsUtils.getRecommenderToggle()?.enable
    }
}
