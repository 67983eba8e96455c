/*
 * Shows a dialog-style reading statistics activity. Users whose earliest running timestamp is more
 * than six whole days old are "old" users and get seven-day figures; everyone else gets today's
 * figures. Minutes read are turned into a word count and fed as variable t into a formula from
 * client params. The result is clamped to a 0–99 percentage, picks one of three configured text
 * templates and a motivation string, and the filled template is split across two text views. Each
 * explicit close sets result 1 and finishes, and a dismiss event is logged only when dismissed was
 * not set first.
 */
package com.elririx.feed.ui.activity

import android.app.Activity
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import androidx.databinding.BaseObservable
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableInt
import com.fresh.feed.R
import com.elririx.feed.component.analysis.AnalysisUtils
import com.elririx.feed.data.objectbox.DetailReadTimeEntity
import com.elririx.feed.data.objectbox.RunningTimeEntity
import com.elririx.feed.databinding.ActivityReadingStatisticsBinding
import com.elririx.feed.utils.ClientParamsUtils
import com.elririx.feed.utils.SystemUtils
import com.elririx.feed.utils.setTextWithHtmlTags
import com.orhanobut.logger.Logger
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Date
import net.sourceforge.jeval.Evaluator

class ReadingStatisticsActivity : Activity() {
    /**
     * Level boundaries for getLevelIndex: below 50 is level 0, below 80 is level 1, anything else
     * is level 2.
     */
    private val lowScoreLimit = 50L
    private val midScoreLimit = 80L
    /**
     * Each minute read counts as 1000 words, so 12 minutes becomes 12000.
     */
    private val unitMultiplier = 1000
    private val msPerMinute = 1000 * 60
    private val msPerHour = msPerMinute * 60
    /**
     * 86,400,000 ms, which still fits in an Int.
     */
    private val msPerDay = msPerHour * 24
    /**
     * Fallback score used when no formula is configured or the score string is empty.
     */
    private val defaultValue = "80"
    private val sumPlaceholder = "%SUM%"
    private val unitPlaceholder = "%UNIT%"
    private val locPlaceholder = "%LOC%"
    private val perPlaceholder = "%PER%"
    private val splitPlaceholder = "%SPLIT%"
    /**
     * Name of the formula variable that receives the minute count.
     */
    private val tagMarker = "t"
    /**
     * Counts above this are shown in units of ten thousand with the tenThousand label; exactly
     * 10000 is still shown raw.
     */
    private val bigNumberThreshold = 10000
    lateinit var viewModel: ViewModel
    /**
     * Loaded in onCreate before bindStatistics runs; reading either one earlier throws because
     * they are lateinit.
     */
    private lateinit var wholeCountry:String
    private lateinit var tenThousand:String
    inner class ViewModel(val activity: Activity) : BaseObservable() {
        /**
         * Set by the quit and back paths so closeWithResult can tell those closes apart and skip
         * the dismiss event.
         */
        private var dismissed = false
        /**
         * Whole days are used, so 6.9 days truncates to 6 and still counts as a new user.
         */
        private fun isLongTermUser(): Boolean {
            return daysSince(RunningTimeEntity.earliestTimestamp()) > 6
        }

        fun bindStatistics(binding: ActivityReadingStatisticsBinding) {
            if (isLongTermUser()) {
                bindOldUser(binding)
            } else {
                bindNewUser(binding)
            }
        }

        private fun daysSince(timestamp: Long): Long {
            val now = Date().time
            // Integer division drops the partial day, and a future timestamp gives zero or a
            // negative count.
            return (now - timestamp) / msPerDay
        }

        private fun getSevenDayMinutes(): Long {
            // Partial minutes are dropped, so 119999 ms gives 1.
            return DetailReadTimeEntity.sevenDaysRunningTime() / msPerMinute
        }

        private fun getTotalWords(): Long {
            val totalMinutes = getSevenDayMinutes()
            return totalMinutes * unitMultiplier
        }

        private fun getOldUserValue(): String {
            var str = defaultValue
            // Any missing link in the config chain yields null, which leaves the default "80".
            val formula = ClientParamsUtils.getReadingStatDialog()?.dialog?.old_user?.formula
            if (formula != null && formula.isNotEmpty()) {
                val evaluator = Evaluator()
                evaluator.putVariable(tagMarker, getSevenDayMinutes().toString())
                str = evaluator.evaluate(formula)
            }
            return str
        }

        private fun getTodayMinutes(): Long {
            return DetailReadTimeEntity.todayRunningTime() / msPerMinute
        }

        private fun getTodayTotal(): Long {
            val totalMinutes = getTodayMinutes()
            return totalMinutes * unitMultiplier
        }

        private fun getNewUserValue(): String {
            var str = defaultValue
            val formula = ClientParamsUtils.getReadingStatDialog()?.dialog?.new_user?.formula
            if (formula != null && formula.isNotEmpty()) {
                val evaluator = Evaluator()
                evaluator.putVariable(tagMarker, getTodayMinutes().toString())
                str = evaluator.evaluate(formula)
            }
            return str
        }

        /**
         * Starts at the top message; updateMotivation replaces it during binding.
         */
        val motivationText = ObservableInt(R.string.you_are_wonderful)
        fun dismissDialog() {
            dismissed = true
            closeWithResult(1)
        }

        private fun getLevelIndex(score: String): Int {
            // A score that does not parse falls back to 80, which gives level 2.
            return (score.toLongOrNull() ?: 80).let {
                when {
                    it < lowScoreLimit -> 0
                    it < midScoreLimit -> 1
                    else -> 2
                }
            }
        }

        /**
         * Evaluated once when the view model is built: null when the image is missing or empty,
         * otherwise the image value read again from client params.
         */
        val iconUrl = ClientParamsUtils.getReadingStatDialog()?.dialog?.image.let {
            if (it.isNullOrEmpty())
                null
            else
                ClientParamsUtils.getReadingStatDialog()?.dialog?.image
        }

        private fun getOldUserText(score: String): String {
            val idx = getLevelIndex(score)
            val formula = ClientParamsUtils.getReadingStatDialog()?.dialog?.old_user
            // A missing config or too few texts gives an empty template, and applyTexts then
            // writes nothing because an empty string splits into a single piece.
            if (formula != null && formula.texts.size > idx) {
                return formula.texts[idx]
            }
            return ""
        }

        private fun getNewUserText(score: String): String {
            val idx = getLevelIndex(score)
            val formula = ClientParamsUtils.getReadingStatDialog()?.dialog?.new_user
            if (formula != null && formula.texts.size > idx) {
                return formula.texts[idx]
            }
            return ""
        }

        private fun formatTenThousand(num: Long): String {
            // Rounds up to one decimal in units of ten thousand, e.g. 12340 gives 1.3 and 22000 stays 2.2.
            return BigDecimal(num).divide(BigDecimal(bigNumberThreshold)).setScale(1, BigDecimal.ROUND_UP).toString()
        }

        /**
         * Clamps and rounds up to a whole number: "42.1" gives "43", "-5" gives "0" and "150"
         * gives "99". A non-numeric string makes the BigDecimal constructor throw.
         */
        private fun formatPercentage(score: String?): String {
            if (score == null || score.isEmpty()) {
                return defaultValue
            }
            var num = BigDecimal(score)
            num = if (num > BigDecimal.ZERO) BigDecimal(score) else BigDecimal("0")
            num = if (num > BigDecimal("99")) BigDecimal("99") else num
            val format = DecimalFormat("0")
            format.roundingMode = RoundingMode.UP
            return format.format(num)
        }

        /**
         * The score arrives as a whole number from formatPercentage. Bounds here are inclusive,
         * unlike getLevelIndex, so 50 selects come_on while its text level is 1.
         */
        private fun updateMotivation(score: String) {
            when {
                score.toLong() <= 50 -> motivationText.set(R.string.come_on)
                score.toLong() <= 80 -> motivationText.set(R.string.keep_it_up)
                else -> motivationText.set(R.string.you_are_wonderful)
            }
        }

        // params: template, amount, unit, region, percentage
        private fun applyTexts(binding: ActivityReadingStatisticsBinding, vararg params: String) {
            // Text before %SPLIT% fills the count view and text after it fills the duration view;
            // a template without the separator leaves both views untouched.
            val texts = params[0].split(splitPlaceholder)
            if (texts.size > 1) {
                binding.countText.setTextWithHtmlTags(this@ReadingStatisticsActivity, texts[0].replace(sumPlaceholder, params[1]).replace(unitPlaceholder, params[2]))
                binding.durationText.setTextWithHtmlTags(this@ReadingStatisticsActivity, texts[1].replace(locPlaceholder, params[3]).replace(perPlaceholder, params[4]))
            }
        }

        private fun bindOldUser(binding: ActivityReadingStatisticsBinding) {
            val totalWords = getTotalWords()
            val realScore = formatPercentage(getOldUserValue())
            updateMotivation(realScore)
            val oldUserText = getOldUserText(realScore)

            // For example, 15 minutes gives 15000 words, which is shown as 1.5 with the
            // ten-thousand label.
            if (totalWords > bigNumberThreshold) {
                applyTexts(binding, oldUserText, formatTenThousand(totalWords), tenThousand, wholeCountry, realScore)
            } else
                applyTexts(binding, oldUserText, totalWords.toString(), "", wholeCountry, realScore)
        }

        private fun bindNewUser(binding: ActivityReadingStatisticsBinding) {
            val todayWords = getTodayTotal()
            val realScore = formatPercentage(getNewUserValue())
            updateMotivation(realScore)
            val newUserText = getNewUserText(realScore)
            if (todayWords > bigNumberThreshold) {
                applyTexts(binding, newUserText, formatTenThousand(todayWords), tenThousand, wholeCountry, realScore)
            } else
                applyTexts(binding, newUserText, todayWords.toString(), "", wholeCountry, realScore)
        }

        fun onQuitClicked(view: View?) {
            Logger.d("onQuitButtonClicked")
            dismissed = true
            closeWithResult(1)
            // The event is still dispatched after finish, because finish only schedules the close
            // and the method carries on running.
            AnalysisUtils.buildEvent("reading_statistics").addParam("quit_button_clicked", 1).dispatch()
        }

        /**
         * Public and reachable from other callers; those that have not set dismissed first also
         * trigger the dismiss event.
         */
        fun closeWithResult(result: Int) {
            activity.setResult(result)
            activity.finish()
            if (!dismissed) {
                AnalysisUtils.buildEvent("reading_statistics").addParam("dismiss", 1).dispatch()
            }
        }

    }

    /**
     * All resource lookups, including the strings read in onCreate, go through
     * SystemUtils.resetFontScale.
     */
    override fun getResources(): Resources {
        var res = super.getResources()
        res = SystemUtils.resetFontScale(res)
        return res
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalysisUtils.buildEvent("reading_statistics").addParam("show", 1).dispatch()
        wholeCountry = resources.getString(R.string.whole_country)
        tenThousand = resources.getString(R.string.ten_thousand)
        // A touch outside the window calls finish directly, bypassing closeWithResult, so no
        // result is set and no event is logged.
        setFinishOnTouchOutside(true)
        viewModel = ViewModel(this)
        val binding = DataBindingUtil.setContentView<ActivityReadingStatisticsBinding>(this, R.layout.activity_reading_statistics)
        // The layout gets the view model before bindStatistics fills the text views.
        binding.viewModel = viewModel
        viewModel.bindStatistics(binding)
    }

    override fun finish() {
        super.finish()
        // Turns off the exit animation, and onPause does the same whenever the activity leaves the
        // foreground.
        overridePendingTransition(0, 0)
    }

    override fun onPause() {
        super.onPause()
        overridePendingTransition(0, 0)
    }

    override fun onBackPressed() {
        // Replaces the default back handling, so pressing back sets result 1 and marks the close
        // as dismissed.
        viewModel.dismissDialog()
    }

    companion object
}
