/*
 * A popup that shows how much the user has read, turning reading time into a word count and a
 * percentile, and closes the app on back press. When the content view is created, the inner model
 * decides whether the user is old or new. For old users it uses seven-day reading time and for new
 * users it uses today's time. It evaluates a remote-config formula on the minutes to get a
 * percent, clamps it, and picks a template text and an encouragement string from it. Each
 * lifecycle step (show, dismiss, back press, exit) sends a tracking event.
 */
package com.elririx.feed.ui.pop

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableInt

import com.elririx.feed.R
import com.elririx.feed.box.AppEntity
import com.elririx.feed.configkcs.ReadingStatisticsPopProvider
import com.elririx.feed.databinding.PopReadingStatisticsBinding
import com.elririx.feed.di.AppHiltProvider
import com.elririx.feed.utils.setTextWithHtmlTag
import com.elririx.lib.foundation.event_tracking.EventTracking
import com.elririx.view.objectbox.DetailReadTimeEntity

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Date

import net.sourceforge.jeval.Evaluator

import razerdp.basepopup.BasePopupWindow

class ReadingStatisticsPopWindow(val ctx: Context) : BasePopupWindow(ctx) {
    private lateinit var popReadingStatisticsBinding: PopReadingStatisticsBinding
    private lateinit var readingStatisticsModel: ReadingStatisticsModel

    override fun onCreateContentView(): View {
        // The model is created and set on the binding before onBinding runs, so the layout is
        // already bound to encourageStr when its value is set.
        popReadingStatisticsBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.pop_reading_statistics, null, false)
        readingStatisticsModel = ReadingStatisticsModel()
        popReadingStatisticsBinding.viewModel = readingStatisticsModel
        readingStatisticsModel.onBinding(popReadingStatisticsBinding)
        return popReadingStatisticsBinding.root
    }

    override fun onShowing() {
        super.onShowing()
        EventTracking.EventBuilder("back_press_dialogs")
            .addParam("dialog_name", "阅读统计弹窗")
            .addParam("action", "show")
            .send(ctx, true)
    }

    override fun dismiss() {
        super.dismiss()
        EventTracking.EventBuilder("back_press_dialogs")
            .addParam("dialog_name", "阅读统计弹窗")
            .addParam("action", "dismiss")
            .send(ctx, true)
    }

    /**
     * Returning true consumes the back press, so the popup does not close by itself; instead
     * finishActivity ends the host activity.
     */
    override fun onBackPressed(): Boolean {
        readingStatisticsModel.finishActivity(null)
        EventTracking.EventBuilder("back_press_dialogs")
            .addParam("dialog_name", "阅读统计弹窗")
            .addParam("action", "onBackPressed")
            .send(ctx, true)
        return true
    }

    /**
     * Holds the computations behind the popup's text; encourageStr is an ObservableInt resource id
     * so the bound layout refreshes when bindEncourageStr sets it.
     */
    inner class ReadingStatisticsModel {
        val encourageStr = ObservableInt(R.string.you_are_wonderful)

        fun onBinding(binding: PopReadingStatisticsBinding) {
            if(checkIsOldUser()) {
                oldUserShow(binding)
            }else {
                newUserShow(binding)
            }
        }

        /**
         * Days are counted whole, so a first launch 6 days 23 hours ago still gives 6 and the user
         * counts as new; from 7 full days on the user is old.
         */
        private fun checkIsOldUser(): Boolean {
            //app第一次启动的时间不超过7天，认为是新用户
            return dateDiffrent(AppEntity.earliestTimestamp()) > 6
        }

        private fun oldUserShow(binding: PopReadingStatisticsBinding) {
            val results = getSevenDaysWords()
            val per = formatPersent(getSevenDaysPer())
            bindEncourageStr(per)
            val content = getSevenDaysContent(per)
            // Only counts strictly above 10000 are shown in units of ten thousand, so exactly
            // 10000 words is printed as "10000" with an empty unit.
            if (results > TEN_THOUSAND_NUM) {//超过1w字
                addStringToTextView(binding, content, keepDecimals(results), TEN_THOUSAND, WHOLE_COUNTRY, per)
            } else {
                addStringToTextView(binding, content, results.toString(), "", WHOLE_COUNTRY, per)
            }
        }

        private fun newUserShow(binding: PopReadingStatisticsBinding) {
            val results = getTodayWords()
            val per = formatPersent(getTodayPer())
            bindEncourageStr(per)
            val content = getTodayContent(per)
            if (results > TEN_THOUSAND_NUM) {//超过1w字
                addStringToTextView(binding, content, keepDecimals(results), TEN_THOUSAND, WHOLE_COUNTRY, per)
            } else {
                addStringToTextView(binding, content, results.toString(), "", WHOLE_COUNTRY, per)
            }
        }

        /**
         * per comes from formatPersent and is always an integer string, so toLong succeeds; 50
         * maps to come_on, 51 to 80 to keep_it_up, and 81 and up to you_are_wonderful.
         */
        private fun bindEncourageStr(per: String) {
            if (per.toLong() <= FIRST_STEP) {
                encourageStr.set(R.string.come_on)
            } else if (per.toLong() <= SECOND_STEP) {
                encourageStr.set(R.string.keep_it_up)
            } else {
                encourageStr.set(R.string.you_are_wonderful)
            }
        }

        /**
         * Divides by 10000 and rounds up to one decimal: 23000 gives 2.3, 23400 gives 2.34, which
         * becomes 2.4. Division by 10000 always terminates, so divide needs no scale.
         */
        private fun keepDecimals(words: Long): String {
            return BigDecimal.valueOf(words).divide(BigDecimal.valueOf(TEN_THOUSAND_NUM.toLong())).setScale(1, RoundingMode.UP).toString()
        }

        private fun getTodayWords(): Long {//读的时长(单位:分) 1min=1000words
            return getTodayMins() * WORDS_PER_MINUTE
        }

        private fun getSevenDaysWords(): Long {//读的时长(单位:分) 1min=1000words
            return getSevenDaysMins() * WORDS_PER_MINUTE
        }

        /**
         * Integer division truncates partial minutes: 150000 ms gives 2 minutes, which becomes
         * 2000 words.
         */
        private fun getTodayMins(): Long {
            return DetailReadTimeEntity.todayRunningTime() / ONE_MIN_MILLISECOND
        }

        private fun getSevenDaysMins(): Long {
            return DetailReadTimeEntity.sevenDaysRunningTime() / ONE_MIN_MILLISECOND
        }

        /**
         * The variable t is set to today's whole minutes before the formula is evaluated, and the
         * evaluator returns its result as a string. With no config, no new_user block, or a null
         * or empty formula, the default constant is returned unchanged.
         */
        private fun getTodayPer(): String {
            val dialog = AppHiltProvider.getHiltEntryPoint().readingStatisticsPopProvider().model?.dialog
            var newUser: ReadingStatisticsPopProvider.ReadingStatisticsModel.Dialog.NewUser? = null
            if(dialog != null) {
                newUser = dialog.new_user
            }
            var per = ONE_HUNDRED_PERCENT
            if (newUser != null) {
                val formula = newUser.formula
                if(formula != null && formula.isNotEmpty()){
                    val evaluator = Evaluator()
                    evaluator.putVariable(TIME_VALUE, getTodayMins().toString())
                    per = evaluator.evaluate(formula)
                }
            }
            return per
        }

        /**
         * Same as getTodayPer, but it reads the old_user formula and binds t to the seven-day
         * minutes.
         */
        private fun getSevenDaysPer(): String {
            val dialog = AppHiltProvider.getHiltEntryPoint().readingStatisticsPopProvider().model?.dialog
            var oldUser: ReadingStatisticsPopProvider.ReadingStatisticsModel.Dialog.OldUser? = null
            if(dialog != null) {
                oldUser = dialog.old_user
            }
            var per = ONE_HUNDRED_PERCENT
            if (oldUser != null) {
                val formula = oldUser.formula
                if(formula != null && formula.isNotEmpty()){
                    val evaluator = Evaluator()
                    evaluator.putVariable(TIME_VALUE, getSevenDaysMins().toString())
                    per = evaluator.evaluate(formula)
                }
            }
            return per
        }

        /**
         * Clamps to the range 0 to 99 and rounds up to a whole number: "85.2" gives "86", "150"
         * gives "99", and "-3" gives "0". An empty input returns the default constant. A
         * non-numeric string makes the BigDecimal constructor throw.
         */
        private fun formatPersent(preStr: String): String {
            if(preStr.isNotEmpty()){
                val pre = if(BigDecimal(preStr).compareTo(BigDecimal.ZERO) == 1) {
                    BigDecimal(preStr)
                } else {
                    BigDecimal("0")
                }
                val predect = if(pre.compareTo(BigDecimal("99")) == 1) BigDecimal("99") else pre
                val bigDecimal = DecimalFormat("0")
                bigDecimal.roundingMode = RoundingMode.UP
                return bigDecimal.format(predect)
            }
            return ONE_HUNDRED_PERCENT
        }

        /**
         * Picks the template at the gradient index from new_user.texts. If the list is shorter
         * than the index, or the config is missing, it returns an empty string, and
         * addStringToTextView then leaves both text views untouched.
         */
        private fun getTodayContent(per: String):String {
            val sta = getGradient(per)
            val dialog = AppHiltProvider.getHiltEntryPoint().readingStatisticsPopProvider().model?.dialog
            var newUser: ReadingStatisticsPopProvider.ReadingStatisticsModel.Dialog.NewUser? = null
            if(dialog != null) {
                newUser = dialog.new_user
            }
            var content = ""
            newUser?.run {
                if(this.texts.size > sta){
                    content = this.texts[sta]
                }
            }
            return content
        }

        private fun getSevenDaysContent(per: String): String {
            val sta = getGradient(per)
            val dialog = AppHiltProvider.getHiltEntryPoint().readingStatisticsPopProvider().model?.dialog
            var oldUser: ReadingStatisticsPopProvider.ReadingStatisticsModel.Dialog.OldUser? = null
            if(dialog != null) {
                oldUser = dialog.old_user
            }
            var content = ""
            oldUser?.run {
                if(this.texts.size > sta){
                    content = this.texts[sta]
                }
            }
            return content
        }

        /**
         * Maps a percent to a text index: below 50 gives 0, 50 to 79 gives 1, and 80 and up gives
         * 2. An unparsable string also falls back to 2.
         */
        private fun getGradient(per: String): Int {
            var sta = 2
            per.toLongOrNull()?.let {
                if (it < 50) {
                    sta = 0
                } else if (it < 80) {
                    sta = 1
                }
            }
            return sta
        }

        /**
         * The template is split at %SPLIT%: the first part fills %SUM% and %UNIT% for the words
         * line, and the second fills %LOC% and %PER% for the defeats line. Without a separator
         * nothing is set, and segments after the second are ignored.
         */
        private fun addStringToTextView(binding: PopReadingStatisticsBinding, vararg strs: String) {
            // strs: content template, sum, unit, location, percent
            val splits = strs[0].split(SPLIT)
            if (splits.size > 1) {
                     binding.tvReadWords.setTextWithHtmlTag(context,splits[0].replace(SUM, strs[1]).replace(UNIT, strs[2]))
                     binding.tvNumOfDefeats.setTextWithHtmlTag(context,splits[1].replace(LOC, strs[3]).replace(PER, strs[4]))
            }
        }

        /**
         * Elapsed milliseconds since the given timestamp, divided by a day's length and truncated
         * to whole days.
         */
        private fun dateDiffrent(earliestTimestamp: Long): Long {
            return (Date().time - earliestTimestamp) / ONE_DAY_MILLISECOND
        }

        /**
         * Called from onBackPressed with a null view; it finishes the popup's context and then
         * logs an exit_app event.
         */
        fun finishActivity(view: View?) {
            context.finish()
            EventTracking.EventBuilder("back_press_dialogs")
                .addParam("type", "阅读统计弹窗")
                .addParam("action", "exit_app")
                .send(ctx, true)
        }
    }

    /**
     * Placeholder tokens must match the ones used in the remote templates. The minute, hour and
     * day lengths are in milliseconds, and t is the variable name the formulas use.
     */
    companion object {
        private const val LOC = "%LOC%"
        private const val SUM = "%SUM%"
        private const val PER = "%PER%"
        private const val UNIT = "%UNIT%"
        private const val SPLIT = "%SPLIT%"
        private const val TEN_THOUSAND = "万"
        private const val WHOLE_COUNTRY = "全国"
        private const val ONE_MIN_MILLISECOND = 1000 * 60
        private const val ONE_HOUR_MILLISECOND = ONE_MIN_MILLISECOND * 60
        private const val ONE_DAY_MILLISECOND = ONE_HOUR_MILLISECOND * 24
        private const val WORDS_PER_MINUTE = 1000
        private const val TEN_THOUSAND_NUM = 10000
        private const val ONE_HUNDRED_PERCENT = "80"
        private const val FIRST_STEP = 50L
        private const val SECOND_STEP = 80L
        private const val TIME_VALUE = "t"
    }
}
