/*
 * Drives a one-click banner that offers to turn on personalized recommendations. showView decides
 * whether rootView appears, based on checks stored in PrivacyPreferences, and counts each time it
 * is shown. oneClickOpen saves the opt-in, posts an EventBus event and hides the banner. closeView
 * only hides it. Every action is logged under the same analytics event.
 */
package com.elririx.feed.data.viewmodel

import android.app.Activity
import android.view.View

import androidx.databinding.BaseObservable

import com.fresh.feed.R
import com.elririx.feed.common.EventData
import com.elririx.feed.component.PrivacyPreferences
import com.elririx.feed.component.analysis.AnalysisUtils
import com.elririx.feed.utils.ClientParamsUtils

import org.greenrobot.eventbus.EventBus

class PersonalizedRecommendationModel(val activity: Activity, private val rootView: View) : BaseObservable() {

	/**
	 * Uses the server-provided toggle text, and falls back to a bundled string when the toggle or
	 * its text is null.
	 */
	val recommendedPopWindowContent = ClientParamsUtils.getRecommenderToggle()?.text ?: activity.getString(R.string.personalized_recommendation_for_richer_conten)
	
	/**
	 * The preference is left unchanged, so a later showView call can bring the banner back if its
	 * limit checks pass.
	 */
	fun closeView(view: View) {
		rootView.visibility = View.GONE
		AnalysisUtils.buildEvent("personalized_recommendation_one_click_open")
			.addParam("dissmiss", 1)
			.dispatch()
	}

	fun oneClickOpen(view: View) {
		PrivacyPreferences(activity).setPersonalizedRecommendation(true)

		// The preference is written before this post, so a subscriber that reads it on delivery
		// finds it enabled.
		EventBus.getDefault().post(EventData.OnPersonalizedRecommendationChangedEventData())

		rootView.visibility = View.GONE

		// The counters logged here are the ones showView has built up, so they record the day
		// count and the per-day show count at the moment of the click.
		val privacyPreferences = PrivacyPreferences(activity)
		AnalysisUtils.buildEvent("personalized_recommendation_one_click_open")
			.addParam("click_one_click_open", 1)
			.addParam("click_one_click_open_at_show_days", privacyPreferences.getOneTimePersonalizedRecommendationDatesNum().toString())
			.addParam("click_one_click_open_at_day_show_times", privacyPreferences.getOneTimePersonalizedRecommendationShowTimes().toString())
			.dispatch()
	}

	/**
	 * The checks run in order: already opted in hides the banner, and already visible returns
	 * without counting, so repeated calls do not inflate the show count. Each limit check returns
	 * early when it fails.
	 */
	fun showView() {
		if (PrivacyPreferences(activity).getPersonalizedRecommendation()) {
			rootView.visibility = View.GONE
			return
		}

		if (rootView.visibility == View.VISIBLE) {
			return
		}

		val privacyPreferences = PrivacyPreferences(activity)

		if (!privacyPreferences.isNeedShowPersonalizedRecommendationDialogInTimes()) {
			return
		}

		if (!privacyPreferences.isNeedShowPersonalizedRecommendationDialogInDays()) {
			return
		}
		rootView.visibility = View.VISIBLE

		// When isSecondDay is true, the day data is refreshed and the day count is incremented
		// before this show is added to the per-day count.
		if (privacyPreferences.isSecondDay()) {
			privacyPreferences.updatePersonalizedRecommendationData()

			privacyPreferences.addOneTimePersonalizedRecommendationDatesNum()
		}

		privacyPreferences.addOneTimePersonalizedRecommendationShowTimes()

		AnalysisUtils.buildEvent("personalized_recommendation_one_click_open")
			.addParam("show", 1)
			.dispatch()
	}

}
