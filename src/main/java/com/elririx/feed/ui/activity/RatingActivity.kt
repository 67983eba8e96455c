/*
 * Shows a dialog-style screen that asks the user to rate the app in an app market, with the flow
 * chosen by the remote dialog config's next_action. "implore" runs a two-step flow persisted in
 * preferences, "enable_channel" posts a channel event, and any other value (including a missing
 * config) runs a reward flow. In the reward flow the user visits the market, the return is timed,
 * and then a delivery order form can be submitted. The activity only forwards lifecycle callbacks
 * to the nested ViewModel, which owns the binding, the bindable state, the preference keys and the
 * pending network request.
 */
package com.elririx.feed.ui.activity

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethod
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.fresh.feed.R
import com.elririx.feed.api.ApiServices
import com.elririx.feed.common.EventData.OnEnableChannel
import com.elririx.feed.component.MyAppPreferences
import com.elririx.feed.component.analysis.AnalysisUtils
import com.elririx.feed.component.umeng.RemoteConfig
import com.elririx.feed.data.entity.ClientParamsResponseEntity
import com.elririx.feed.data.entity.ItemOrderRequestEntity
import com.elririx.feed.databinding.ActivityRatingDialogBinding
import com.elririx.feed.utils.AppMarketUtils
import com.elririx.feed.utils.ClientParamsUtils
import com.elririx.feed.utils.GlideApp
import com.elririx.feed.utils.RatingDialogUtils
import com.elririx.feed.utils.SystemUtils
import com.orhanobut.logger.Logger
import com.wajahatkarim3.easyvalidation.core.view_ktx.validator
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

class RatingActivity : Activity() {
    /**
     * Assigned first thing in onCreate; every other callback reads it, so none may run before
     * onCreate.
     */
    lateinit var viewModel: ViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ViewModel must exist before bind, because bind stores the binding that the
        // validators, the order submission and the header image all read later.
        viewModel = ViewModel(this)
        val binding = DataBindingUtil.setContentView<ActivityRatingDialogBinding>(this, R.layout.activity_rating_dialog)
        viewModel.bind(binding)

        val myAppPreferences = MyAppPreferences(this)
        // Counts every run of onCreate, so a recreated activity is counted again.
        myAppPreferences.addRatingDialogShownTimes()
        // The event name follows actionKey; for example, implore step 1 gives
        // "rating_app_implore_1".
        AnalysisUtils.buildEvent("rating_app_${viewModel.actionKey}")
            .addParam("event", "view_created")
            .dispatch()
    }

    /**
     * super is not called; the ViewModel logs the press, updates preferences and finishes the
     * activity itself.
     */
    override fun onBackPressed() {
        viewModel.onBackPressed()
    }

    override fun onResume() {
        AnalysisUtils.onActivityResume(this)
        super.onResume()
        // Runs after super so the ViewModel can judge how long the user stayed away after opening
        // the market.
        viewModel.onResume()
    }

    override fun onPause() {
        AnalysisUtils.onActivityPause(this)
        super.onPause()
        overridePendingTransition(0, 0)
    }

    /**
     * Every resource lookup here, including the ViewModel's getStringRes and getString calls,
     * passes through SystemUtils.resetFontScale, because the ViewModel holds this activity.
     */
    override fun getResources(): Resources = SystemUtils.resetFontScale(super.getResources())

    override fun onDestroy() {
        viewModel.onDestroy()
        super.onDestroy()
    }

    /**
     * A plain data-binding observable that holds the activity directly, so it lives and dies with
     * it; it is not an architecture-components ViewModel.
     */
    class ViewModel(val activity: Activity) : BaseObservable() {
        private lateinit var binding: ActivityRatingDialogBinding
        private val disposables = CompositeDisposable()
        /**
         * Read once at construction; later config changes are not picked up.
         */
        private val reward = RatingDialogUtils.getReward()
        /**
         * True from the start of submitOrder until its error or completion callback, which blocks
         * double submits in onSubmitClicked.
         */
        var loading = false
            @Bindable get
            set(value) {
                field = value
                notifyPropertyChanged(39)
            }
        var uiState = UIState.REQUEST_RATE
            @Bindable get
            set(value) {
                field = value
                notifyPropertyChanged(69)
                // Outside taps close the dialog in every UI state except the order form, so typed
                // details are not lost to a stray tap.
                activity.setFinishOnTouchOutside(field != UIState.FILL_ORDER_FORM)
            }
        /**
         * Stays 0 until the reward-flow confirm button is pressed; onResume reads 0 as "market
         * never opened".
         */
        private var clickTime: Long = 0L // 记录点击确定去评论的时间
        /**
         * The text getters description and positiveButtonText read state, so changing it also
         * notifies additional properties besides its own.
         */
        var state = RatingState.INITIAL
            @Bindable get
            set(value) {
                field = value
                notifyPropertyChanged(74)
                notifyPropertyChanged(65)
                notifyPropertyChanged(49)
            }
        /**
         * Looked up on the first focus change only.
         */
        private val inputMethodManager by lazy {
            activity.getSystemService(Context.INPUT_METHOD_SERVICE)
                    as InputMethodManager
        }
        private val onFocusListener by lazy {
            // Opens the soft keyboard whenever one of the three form fields gains focus.
            View.OnFocusChangeListener { view, hasFocus ->
                if (hasFocus) {
                    inputMethodManager.showSoftInput(view, 0)
                }
            }
        }

        val actionKey: String
            get() = when (nextAction) {
                "implore" -> "implore_$imploreStep"
                "reward" -> "reward"
                "enable_channel" -> "channel"
                else -> ""
            }

        private val dialog: ClientParamsResponseEntity.RatingDialog.Dialog?
            get() = ClientParamsUtils.getRatingDialog()?.dialog
        val imploreStep: Int
            get() = MyAppPreferences(activity).getInt("rating_dialog_implore_step", 0)

        val isImploreDone: Boolean
            /**
             * Always true outside the implore flow; within it, true only from step 1 on.
             */
            @Bindable get() = nextAction != "implore" || imploreStep != 0

        val positiveButtonText: String
            /**
             * In the implore flow the text comes from the steps entry indexed by imploreStep;
             * otherwise it depends on the market-visit result in state.
             */
            @Bindable get() = when (nextAction) {
                "implore" -> dialog?.steps?.get(imploreStep)?.positive_button_text ?: ""
                else -> when (state) {
                    RatingState.INITIAL -> dialog?.positive_button_text ?: getStringRes(R.string.rating_goto_market_button)
                    RatingState.TIME_NOT_ENOUGH -> getStringRes(R.string.rating_goto_market_button_time_not_enough)
                    RatingState.RATE_SUCCESS -> getStringRes(R.string.rating_goto_market_button_rated)
                }
            }

        val addressDesc: String
            /**
             * Precedence: remote config value, then the dialog's title, then the bundled string.
             */
            @Bindable get() = RemoteConfig.ratingAddressDesc ?: dialog?.input_address_title
            ?: getStringRes(R.string.rating_input_address)

        val serviceWechatText: String?
            @Bindable get() {
                val wechat = dialog?.service_wechat
                return if (wechat.isNullOrEmpty()) null
                else activity.resources.getString(R.string.service_wechat, wechat)
            }

        val description: String
            /**
             * In INITIAL the text falls through remote config, then the reward description, then
             * the dialog title, and finally "".
             */
            @Bindable get() = when (nextAction) {
                "implore" -> dialog?.steps?.get(imploreStep)?.title ?: ""
                else -> when (state) {
                    RatingState.INITIAL -> RemoteConfig.ratingDesc ?: reward?.desc ?: ClientParamsUtils.getRatingDialog()?.dialog?.title ?: ""
                    RatingState.TIME_NOT_ENOUGH -> getStringRes(R.string.please_rate_app_time_not_enough)
                    RatingState.RATE_SUCCESS -> getStringRes(R.string.please_rate_app_rated)
                }
            }

        val negativeButtonText: String
            /**
             * Only the implore flow takes the button text from the config; every other flow uses a
             * fixed string.
             */
            @Bindable get() = when (nextAction) {
                "implore" -> dialog?.steps?.get(imploreStep)?.negative_button_text ?: ""
                else -> getStringRes(R.string.rating_negative_button)
            }

        val nextAction: String?
            get() = dialog?.next_action

        /**
         * Must be called before any method that touches binding. Each field re-validates after
         * every edit, so error messages appear and clear as the user types.
         */
        fun bind(binding: ActivityRatingDialogBinding) {
            this.binding = binding
            binding.viewModel = this
            binding.nameInput.onFocusChangeListener = onFocusListener
            binding.nameInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    //nothing
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    //nothing
                }

                override fun afterTextChanged(p0: Editable?) {
                    validateName()
                }
            })
            binding.addressInput.onFocusChangeListener = onFocusListener
            binding.addressInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    //nothing
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    //nothing
                }

                override fun afterTextChanged(p0: Editable?) {
                    validateAddress()
                }

            })
            binding.phoneInput.onFocusChangeListener = onFocusListener
            binding.phoneInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    //nothing
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    //nothing
                }

                override fun afterTextChanged(p0: Editable?) {
                    validatePhone()
                }
            })
            loadHeaderImage()
        }

        fun onDismissClicked(view: View?) {
            // Closes with the same result as cancel, but records no analytics and does not advance
            // the implore step.
            finishWithResult(Activity.RESULT_FIRST_USER)
        }

        private fun validateName(): Boolean {
            // A fresh validator is built on each call, so callbacks do not pile up. The error or
            // success callback sets or clears the field error, and the result of check is
            // returned.
            val isEmpty = binding.nameInput.validator()
            isEmpty.nonEmpty()
            isEmpty.addErrorCallback { _ ->
                binding.nameInput.error = getStringRes(R.string.valid_name_is_empty)
            }
            isEmpty.addSuccessCallback {
                binding.nameInput.error = null
            }
            return isEmpty.check()
        }

        private fun validateAddress(): Boolean {
            val isEmpty = binding.addressInput.validator()
            isEmpty.nonEmpty()
            isEmpty.addErrorCallback { _ ->
                binding.addressInput.error = getStringRes(R.string.valid_address_is_empty)
            }
            isEmpty.addSuccessCallback {
                binding.addressInput.error = null
            }
            return isEmpty.check()
        }

        /**
         * Accepts exactly 11 digits: "12345678901" passes, while "1234567890" or anything with
         * spaces or a "+" fails.
         */
        private fun validatePhone(): Boolean {
            val rule = binding.phoneInput.validator()
            rule?.nonEmpty()
            rule?.regex("^\\d{11}$")
            rule?.addErrorCallback { _ ->
                binding.phoneInput.error = getStringRes(R.string.valid_phone_is_invalid)
            }
            rule?.addSuccessCallback {
                binding.phoneInput.error = null
            }
            // Reports invalid when no validator is obtained.
            return rule?.check() ?: false
        }

        fun onConfirmClicked(view: View?) {
            AnalysisUtils.buildEvent("rating_app_${actionKey}")
                .addParam("event", "confirm_clicked")
                .addParam("nextAction", nextAction)
                .addParam("imploreStep", imploreStep)
                .dispatch()
            when (nextAction) {
                "implore" -> {
                    // At step 0, confirm only advances to step 1 and closes. At step 1 it opens
                    // the market, marks the app rated and closes.
                    if (imploreStep == 0) {
                        MyAppPreferences(activity).put("rating_dialog_implore_step", 1)
                        finishWithResult(Activity.RESULT_FIRST_USER)
                    } else {
                        AppMarketUtils.openAppMarket(ClientParamsUtils.getRatingDialog()?.dialog?.app_store_target)
                        MyAppPreferences(activity).put("rated_app_v3", true)
                        finishWithResult(Activity.RESULT_FIRST_USER)
                    }
                }
                else -> {
                    // The dialog stays open here; clickTime lets onResume judge the visit once the
                    // user returns from the market.
                    AppMarketUtils.openAppMarket(ClientParamsUtils.getRatingDialog()?.dialog?.app_store_target)
                    clickTime = System.currentTimeMillis()
                }
            }
        }

        fun onCancelClicked(view: View?) {
            AnalysisUtils.buildEvent("rating_app_${actionKey}")
                .addParam("event", "cancel_clicked")
                .addParam("nextAction", nextAction)
                .addParam("imploreStep", imploreStep)
                .dispatch()
            when (nextAction) {
                "implore" -> {
                    // Cancel also moves step 0 on to step 1, so the next showing starts at the
                    // second step.
                    if (imploreStep == 0) {
                        MyAppPreferences(activity).put("rating_dialog_implore_step", 1)
                    }
                }
            }
            finishWithResult(Activity.RESULT_FIRST_USER)
        }

        fun onActionClicked(view: View?) {
            // "enable_channel" posts the configured channel (or the fallback) and closes with
            // RESULT_CANCELED, unlike every other exit path. Every other action switches to the
            // order form.
            when (nextAction) {
                "enable_channel" -> {
                    EventBus.getDefault().post(
                        OnEnableChannel(
                            dialog?.extra_channel ?: "__rating_reward__"
                        )
                    )
                    finishWithResult(Activity.RESULT_CANCELED)
                }
                else -> {
                    uiState = UIState.FILL_ORDER_FORM
                }
            }
        }

        fun onDestroy() {
            // Cancels an order request that is still running, so its callbacks never touch a
            // finished activity.
            disposables.dispose()
        }

        fun onBackPressed() {
            AnalysisUtils.buildEvent("rating_app_${actionKey}")
                .addParam("event", "back_clicked")
                .addParam("nextAction", nextAction)
                .addParam("imploreStep", imploreStep)
                .dispatch()
            when (nextAction) {
                "implore" -> {
                    if (imploreStep != 0) {
                        // none
                    } else {
                        // The count is persisted across showings. For example, a stored 2 becomes
                        // 3, which reaches the limit: the step is set to 1 and the count is left
                        // at 2.
                        val backPressedTimes = MyAppPreferences(activity).getInt("rating_dialog_back_pressed_times", 0) + 1
                        if (backPressedTimes >= 3) {
                            MyAppPreferences(activity).put("rating_dialog_implore_step", 1)
                        } else {
                            MyAppPreferences(activity).put("rating_dialog_back_pressed_times", backPressedTimes)
                        }
                    }
                }
            }
            finishWithResult(Activity.RESULT_FIRST_USER)
        }

        fun onResume() {
            when (nextAction) {
                "implore" -> {
                    // none
                }
                else -> {
                    // The first resume after onCreate always returns here, because clickTime is
                    // still 0.
                    if (clickTime == 0L) {
                        Logger.d("没有点击确认按钮")
                        return
                    }
                    // For example, a confirm at t followed by a return at t+12s counts as success.
                    // A return at t+5s sets TIME_NOT_ENOUGH, and a later resume more than 10s
                    // after that same click still succeeds. Once RATE_SUCCESS is reached it stays.
                    if ((System.currentTimeMillis() - clickTime) > 10 * 1000L || state == RatingState.RATE_SUCCESS) {
                        Logger.d("似乎评论页面停留时间足够了")
                        MyAppPreferences(activity).put("rated_app_v3", true)
                        state = RatingState.RATE_SUCCESS
                    } else {
                        Logger.d("似乎评论页面停留时间不够")
                        state = RatingState.TIME_NOT_ENOUGH
                    }
                }
            }
        }

        fun onCopyWechatClicked(view: View?) {
            // Copies the WeChat id under an empty label, then confirms with a toast.
            val clipData = ClipData.newPlainText("", dialog?.service_wechat)
            val clipboardManager = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboardManager.primaryClip = clipData
            Toast.makeText(activity, R.string.wechat_clipped_to_clipboard, Toast.LENGTH_SHORT).show()
        }

        fun onSubmitClicked(view: View?) {
            // While a request is in flight, taps are ignored.
            if (!loading) {
                Logger.d("检查是否合法")
                // Validation short-circuits, so when the name fails, the address and phone errors
                // are not refreshed on this tap.
                if (!validateName()
                    || !validateAddress()
                    || !validatePhone()
                ) {
                    return
                }
                submitOrder()
            }
        }

        /**
         * The request runs on the io scheduler and its result is handled on the main thread.
         */
        private fun submitOrder() {
            loading = true
            val apiServices = ApiServices.create()
            val disposable = apiServices.postItemOrder(
                ItemOrderRequestEntity(
                    name = binding.nameInput.text.toString(),
                    phone = binding.phoneInput.text.toString(),
                    address = binding.addressInput.text.toString(),
                    item = reward?.name ?: "UnknownRewardName",
                    activity = dialog?.activity ?: 0
                )
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { response ->
                    if (response.code() == 200) {
                        Logger.d("提交评分商品订单成功")
                        uiState = UIState.COMPLETE
                        val myAppPreferences = MyAppPreferences(activity)
                        myAppPreferences.setItemOrderState(
                            dialog?.activity ?: 0,
                            SystemUtils.imei,
                            reward?.name ?: "UnknownRewardName",
                            1
                        )
                        AnalysisUtils.buildEvent("rating_app_${actionKey}")
                            .addParam("event", "post_order_success")
                            .addParam("activity", dialog?.activity ?: 0)
                            .addParamIfNotNull("reward_name", reward?.name)
                            .dispatch()
                    } else {
                        Logger.d("提交评分商品订单出错 $response")
                        if (response.code() == 409) {
                            Toast.makeText(activity, R.string.item_order_submit_fail_409, Toast.LENGTH_LONG).show()
                        } else {
                            Toast.makeText(
                                activity,
                                activity.resources.getString(R.string.item_order_submit_fail, response.code()),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                }, Consumer { error ->
                    Logger.e(error, "提交评分商品订单失败")
                    AnalysisUtils.buildEvent("rating_app_${actionKey}")
                        .addParam("event", "post_order_fail")
                        .addParam("activity", dialog?.activity ?: 0)
                        .addParam("error", error.toString())
                        .dispatch()
                    // On error, loading is reset here; on a normal finish, the completion Action
                    // below resets it.
                    loading = false
                }, Action {
                    loading = false
                })
            // Tracked so that onDestroy can dispose it.
            disposables.add(disposable)
        }

        private fun finishWithResult(resultCode: Int) {
            // The result is set before finishing so the caller receives it.
            activity.setResult(resultCode)
            finishActivity()
        }

        /**
         * INITIAL until the user returns from the market, then either TIME_NOT_ENOUGH or
         * RATE_SUCCESS.
         */
        enum class RatingState {
            INITIAL,
            TIME_NOT_ENOUGH,
            RATE_SUCCESS
        }

        /**
         * REQUEST_RATE is the first screen, FILL_ORDER_FORM is the delivery form, and COMPLETE
         * follows a successful order post.
         */
        enum class UIState {
            REQUEST_RATE,
            FILL_ORDER_FORM,
            COMPLETE
        }

        private fun finishActivity() {
            activity.finish()
            // Skips the exit animation, matching the call in onPause.
            activity.overridePendingTransition(0, 0)
        }

        /**
         * Called once from bind. The image follows next_action and the implore step; in the reward
         * flow nothing is loaded when the reward has no image.
         */
        fun loadHeaderImage() {
            when (nextAction) {
                "enable_channel" -> {
                    GlideApp.with(binding.root)
                        .load(R.drawable.rating_header_enable_channel)
                        .into(DrawableImageViewTarget(binding.headerImage))
                }
                "implore" -> {
                    GlideApp.with(binding.root)
                        .load(
                            if (imploreStep == 0) {
                                R.drawable.rating_header_implore_step_1
                            } else {
                                R.drawable.rating_header_implore_step_2
                            }
                        )
                        .into(DrawableImageViewTarget(binding.headerImage))
                }
                else -> {
                    reward?.image?.let { image ->
                        GlideApp.with(binding.root)
                            .load(image)
                            .into(DrawableImageViewTarget(binding.headerImage))
                    }
                }
            }
        }

        fun getStringRes(res: Int): String {
            // Resolves through the activity's overridden getResources.
            return activity.resources.getString(res)
        }
    }

    companion object
}
