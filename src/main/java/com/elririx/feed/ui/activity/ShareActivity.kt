/*
 * Runs a share-for-reward dialog: the user shares through ShareDialogUtils, each share is counted
 * in MyAppPreferences, and once the count reaches the configured threshold the user fills an order
 * form to claim an item and then sees its delivery state. The activity only sets up data binding
 * and forwards back, resume and destroy events to the nested ViewModel. ViewModel holds the dialog
 * state, talks to the server through RxJava calls whose results land on the main thread, and
 * writes order and share state back to preferences. bindTo must run before any click handler,
 * because the handlers read the lateinit binding.
 */
package com.elririx.feed.ui.activity

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.RelativeSizeSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.databinding.DataBindingUtil
import com.fresh.feed.R
import com.google.android.material.textfield.TextInputEditText
import com.elririx.feed.api.ApiServices
import com.elririx.feed.component.MyAppPreferences
import com.elririx.feed.component.analysis.AnalysisUtils
import com.elririx.feed.data.entity.ClientParamsResponseEntity
import com.elririx.feed.data.entity.ItemOrderRequestEntity
import com.elririx.feed.databinding.ActivityShareDialogBinding
import com.elririx.feed.utils.ClientParamsUtils
import com.elririx.feed.utils.ShareDialogUtils
import com.elririx.feed.utils.SystemUtils
import com.orhanobut.logger.Logger
import com.wajahatkarim3.easyvalidation.core.view_ktx.validator
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Turns off transition animations on finish and pause, and leaves all other behaviour to
 * ViewModel.
 */
class ShareActivity : Activity() {
  /**
   * Created with the activity, so a random item is picked once per activity instance; ViewModel
   * reads activity resources only when its methods run, not during construction.
   */
  val viewModel = ViewModel(this)

  companion object {}

  override fun finish() {
    super.finish()
    overridePendingTransition(0, 0)
  }

  override fun getResources(): Resources {
    // Every resource lookup goes through here, including ViewModel.getString, so strings come from
    // the font-scale-adjusted Resources.
    return SystemUtils.resetFontScale(super.getResources())
  }

  override fun onBackPressed() {
    // super is not called, so back closes the dialog only through ViewModel.finishWithResult.
    viewModel.onBackPressed()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val binding = DataBindingUtil.setContentView<ActivityShareDialogBinding>(this, R.layout.activity_share_dialog)
    // The binding must exist before bindTo, which may switch uiState and write to cancelText.
    viewModel.bindTo(binding)

    MyAppPreferences(this).apply {
      // Counts one showing, keyed by the configured activity id and the second value of the stored
      // order state; both fall back to 0 when missing.
      addShareDialogShownTimes(ClientParamsUtils.getShareDialog()?.activity ?: 0, ShareDialogUtils.getCurrentItemOrderState(this@ShareActivity)?.second ?: 0)
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // Disposing cancels pending requests so their callbacks do not write to views after destroy.
    viewModel.onDestroy()
  }

  override fun onPause() {
    super.onPause()
    overridePendingTransition(0, 0)
  }

  override fun onResume() {
    super.onResume()
    viewModel.onResume()
  }

  class ViewModel(val activity: Activity) : BaseObservable() {

    private val disposables = CompositeDisposable()

    /**
     * The flow is REQUEST_SHARE, then FILL_ORDER_FORM from onShareClick, then
     * SHOW_EXPRESS_INFORMATION after a successful order post, or straight away from bindTo when an
     * order state is already stored.
     */
    enum class UIState {
      REQUEST_SHARE,
      FILL_ORDER_FORM,
      SHOW_EXPRESS_INFORMATION
    }

    /**
     * May be null; every place that sends the item name falls back to "UnknownItemName".
     */
    val item: ClientParamsResponseEntity.ShareDialog.Item? = ShareDialogUtils.pickRandomItem()

    // Properties; the numbers passed to notifyPropertyChanged are the generated BR ids
    @get:Bindable
    var uiState: UIState = UIState.REQUEST_SHARE
      set(value) {
        field = value
        notifyPropertyChanged(69)

        // The setter runs on every assignment, even of the same value, so each switch into this
        // state starts a new order-state query.
        if (value == UIState.SHOW_EXPRESS_INFORMATION) {
          queryOrderState()
          refreshButtonText()
        }
        // A tap outside closes the dialog in every state except the order form.
        activity.setFinishOnTouchOutside(value != UIState.FILL_ORDER_FORM)
      }

    @get:Bindable
    var buttonText: String = ""
      private set(value) {
        field = value
        notifyPropertyChanged(1)
      }
    /**
     * Server titles win over local strings; with times 2 the server's format string gets 2,
     * otherwise share_immediately_with_times gets 2. Not bindable itself, so the view sees it only
     * through buttonText or expressInfo.
     */
    val shareButtonText: String
      get() = (getSharedTimes().let { times ->
        if (times > 0) {
          ClientParamsUtils.getShareDialog()?.share_button_title_with_times?.let { it.format(times) }
              ?: getString(R.string.share_immediately_with_times, times)
        } else {
          ClientParamsUtils.getShareDialog()?.share_button_title ?: getString(R.string.share_immediately)
        }
      })

    @get:Bindable
    val promotionText: String
      get() = ClientParamsUtils.getShareDialog()?.promotion_message.let {
        // isNullOrEmpty treats both a missing message and "" as absent and uses the local string.
        if (it.isNullOrEmpty()) getString(R.string.share_promotion_text) else it
      }

    @get:Bindable
    val itemDesc: String
      get() = item?.desc ?: ""

    @get:Bindable
    val itemImage: String
      get() = item?.image ?: ""

    @get:Bindable
    var expressInfo: String = ""
      private set(value) {
        field = value
        notifyPropertyChanged(24)
      }

    /**
     * Lazy, so the system service is fetched on the first focus change.
     */
    private val inputMethodManager: InputMethodManager by lazy {
      activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    private val onFocusListener: View.OnFocusChangeListener by lazy {
      View.OnFocusChangeListener { v, hasFocus ->
        if (hasFocus) {
          inputMethodManager.showSoftInput(v, 0)
        } else {
          inputMethodManager.hideSoftInputFromWindow(v.windowToken, 0)
        }
      }
    }

    @get:Bindable
    var isLoading: Boolean = false
      set(value) {
        field = value
        notifyPropertyChanged(39)
      }

    /**
     * Set when a share was launched and consumed in onResume, which runs when the user comes back
     * from the share target.
     */
    private var shareLaunched = false

    fun getString(@StringRes resId: Int, vararg args: Any?): String {
      return activity.resources.getString(resId, *args)
    }

    fun postOrderRequest() {
      // Stays true while the request runs; onSubmitClick returns early while it is set, which
      // blocks double submits.
      isLoading = true
      val disposable = ApiServices.create()
          .postItemOrder(ItemOrderRequestEntity(
              name = binding.contentEdit.text.toString(),
              address = binding.titleEdit.text.toString(),
              phone = binding.linkEdit.text.toString(),
              item = item?.name ?: "UnknownItemName",
              activity = ClientParamsUtils.getShareDialog()?.activity ?: 0))
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(
              { response ->
                if (response.code() != 200) {
                  Logger.d("提交分享商品订单出错 $response")
                  // 409 gets its own message; every other non-200 code is formatted into the
                  // generic failure message.
                  if (response.code() == 409) {
                    Toast.makeText(activity, R.string.item_order_submit_fail_409, Toast.LENGTH_LONG).show()
                  } else {
                    Toast.makeText(activity, activity.resources.getString(R.string.item_order_submit_fail, response.code()), Toast.LENGTH_LONG).show()
                  }
                  return@subscribe
                }

                Logger.d("提交分享商品订单成功")
                binding.cancelText.text = getString(R.string.querying_delivery_state)
                // Setting uiState first starts queryOrderState and refreshButtonText through the
                // setter; expressInfo is refreshed afterwards.
                uiState = UIState.SHOW_EXPRESS_INFORMATION
                refreshExpressInfo()

                // Storing state 1 locally makes the next bindTo open directly in the express view.
                MyAppPreferences(activity).setItemOrderState(
                    ClientParamsUtils.getShareDialog()?.activity ?: 0,
                    SystemUtils.imei,
                    item?.name ?: "UnknownItemName",
                    1)

                AnalysisUtils.buildEvent("share_dialog")
                    .addParam("event", "post_order_success")
                    .addParam("activity", (ClientParamsUtils.getShareDialog()?.activity ?: 0))
                    .addParamIfNotNull("item_name", item?.name)
                    .dispatch()
              },
              { e ->
                Logger.e(e, "提交分享商品订单失败")
                isLoading = false

                AnalysisUtils.buildEvent("share_dialog")
                    .addParam("event", "post_order_fail")
                    .addParam("activity", (ClientParamsUtils.getShareDialog()?.activity ?: 0))
                    .addParam("error", e.toString())
                    .dispatch()
              },
              {
                isLoading = false
              })
      disposables.add(disposable)
    }

    fun queryOrderState() {
      val disposable = ApiServices.create()
          .queryItemOrderState()
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(
              { response ->
                Logger.d("查询分享商品订单成功: Result: ${response.result} State: ${response.state}")
                // Only states 1, 2 and 3 change cancelText; any other value leaves the querying
                // text, but the success event is still sent.
                when (response.state) {
                  1 -> {
                    binding.cancelText.text = getString(R.string.item_order_waiting_deliver)
                  }
                  2 -> {
                    val span = SpannableString(getString(R.string.item_order_delivering, response.tracking_number, response.express))
                    Logger.d("span length: ${span.length}")
                    // Characters from index 3 to the end render at 70% size; EXCLUSIVE_INCLUSIVE
                    // makes text added at the end take the same size.
                    span.setSpan(RelativeSizeSpan(0.7f), 3, span.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                    binding.cancelText.text = span
                    // The server's activity, name and state replace the locally stored order
                    // state.
                    MyAppPreferences(activity).setItemOrderState(response.activity, SystemUtils.imei, response.name, response.state)
                  }
                  3 -> {
                    binding.cancelText.text = getString(R.string.item_order_deliver_finished)
                    MyAppPreferences(activity).setItemOrderState(response.activity, SystemUtils.imei, response.name, response.state)
                  }
                }
                AnalysisUtils.buildEvent("share_dialog")
                    .addParam("event", "get_order_state_success")
                    .addParam("activity", (ClientParamsUtils.getShareDialog()?.activity ?: 0))
                    .addParam("state", response.state.toString())
                    .dispatch()
              },
              { e ->
                Logger.e(e, "查询分享商品订单状态失败")
                binding.cancelText.text = getString(R.string.can_not_get_item_order_state)
                AnalysisUtils.buildEvent("share_dialog")
                    .addParam("event", "get_order_state_fail")
                    .addParam("activity", (ClientParamsUtils.getShareDialog()?.activity ?: 0))
                    .addParam("error", e.toString())
                    .dispatch()
              })

      disposables.add(disposable)
    }

    /**
     * Each call builds a new validator with its own callbacks; check() returns false when the
     * field is empty and shows the error on the field.
     */
    private fun checkAddressValid(editText: TextInputEditText): Boolean {
      return editText.validator().apply {
        nonEmpty()
        addErrorCallback { _ ->
          editText.error = getString(R.string.valid_address_is_empty)
        }
        addSuccessCallback {
          editText.error = null
        }
      }.check()
    }

    private fun checkPhoneValid(editText: TextInputEditText): Boolean {
      return editText.validator().apply {
        nonEmpty()
        // Needs exactly eleven digits: "12345678901" passes, while "1234567890", or any value with
        // spaces or a plus sign, fails.
        regex("^\\d{11}$")
        addErrorCallback { _ -> editText.error = getString(R.string.valid_phone_is_invalid) }
        addSuccessCallback {
          editText.error = null
        }
      }.check()
    }

    private fun checkNameValid(editText: TextInputEditText): Boolean {
      return editText.validator().apply {
        nonEmpty()
        addErrorCallback { _ -> editText.error = getString(R.string.valid_name_is_empty) }
        addSuccessCallback {
          editText.error = null
        }
      }.check()
    }

    /**
     * Validation runs after every text change, so the error appears or clears while the user
     * types.
     */
    fun setupEditText(editText: TextInputEditText, check: (TextInputEditText) -> Boolean) {
      editText.onFocusChangeListener = onFocusListener
      editText.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
          check(editText)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
      })
    }

    /**
     * The count is kept per configured activity id, 0 when no share dialog config exists.
     */
    fun getSharedTimes(): Int {
      return MyAppPreferences(activity).shareDialogSharedTimes(ClientParamsUtils.getShareDialog()?.activity ?: 0)
    }

    fun refreshButtonText() {
      buttonText = getSharedTimes().let { times ->
        if (times >= (ClientParamsUtils.getShareDialog()?.share_times_for_reward ?: 0)) {
          getString(R.string.receive_immediately)
        } else {
          shareButtonText
        }
      }
    }

    private fun refreshExpressInfo() {
      // The express view shows the same share label as the request view, with the current count.
      expressInfo = shareButtonText
    }

    /**
     * Set only in bindTo; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityShareDialogBinding

    // Handlers
    fun bindTo(binding: ActivityShareDialogBinding) {
      this.binding = binding
      binding.viewModel = this

      setupEditText(binding.contentEdit) { checkNameValid(binding.contentEdit) }
      setupEditText(binding.titleEdit) { checkAddressValid(binding.titleEdit) }
      setupEditText(binding.linkEdit) { checkPhoneValid(binding.linkEdit) }

      // A non-zero stored order state skips the share step; the uiState setter then queries the
      // server.
      if ((ShareDialogUtils.getCurrentItemOrderState(activity)?.second ?: 0) != 0) {
        binding.cancelText.text = getString(R.string.querying_delivery_state)
        uiState = UIState.SHOW_EXPRESS_INFORMATION
      }

      // Logged after the possible switch, so the event records the state the dialog actually opens
      // in.
      AnalysisUtils.buildEvent("share_dialog")
          .addParam("event", "view_created")
          .addParam("activity", (ClientParamsUtils.getShareDialog()?.activity ?: 0))
          .addParam("state", uiState.toString())
          .dispatch()
    }

    fun onCancelClick(view: View?) {
      AnalysisUtils.buildEvent("share_dialog")
          .addParam("event", "click_button")
          .addParam("activity", (ClientParamsUtils.getShareDialog()?.activity ?: 0))
          .addParam("button", "cancel")
          .dispatch()

      // Cancel and back both finish with RESULT_FIRST_USER.
      finishWithResult(Activity.RESULT_FIRST_USER)
    }

    fun onResume() {
      // Each launch that returned true adds one share on the next resume; the flag is cleared
      // first so a later resume does not count it again.
      if (shareLaunched) {
        shareLaunched = false
        MyAppPreferences(activity).addShareDialogSharedTimes(ClientParamsUtils.getShareDialog()?.activity ?: 0)
      }

      // The order form keeps its text; the other states re-read the share count, which may have
      // just changed.
      when (uiState) {
        UIState.REQUEST_SHARE -> refreshButtonText()
        UIState.SHOW_EXPRESS_INFORMATION -> refreshExpressInfo()
        else -> {
        }
      }
    }

    fun onDestroy() {
      disposables.dispose()
    }

    fun onShareClick(view: View) {
      getSharedTimes().let { times ->
        if (times >= (ClientParamsUtils.getShareDialog()?.share_times_for_reward ?: 0)) {
          Logger.d("$times larger then ${ClientParamsUtils.getShareDialog()?.share_times_for_reward ?: 0}")
          uiState = UIState.FILL_ORDER_FORM

          AnalysisUtils.buildEvent("share_dialog")
              .addParam("event", "click_button")
              .addParam("activity", (ClientParamsUtils.getShareDialog()?.activity ?: 0))
              .addParam("button", "receive@share_and_receive")
              .dispatch()
        } else {
          // 点击分享按钮
          val ret = ShareDialogUtils.shareToWechat(activity)
          Logger.d("ShareDialogUtils.share return $ret")
          // When the share could not be launched, nothing is counted or logged.
          if (ret) {
            shareLaunched = true
            AnalysisUtils.buildEvent("share_dialog")
                .addParam("event", "click_button")
                .addParam("activity", (ClientParamsUtils.getShareDialog()?.activity ?: 0))
                .addParam("button", "share@share_and_receive")
                .addParam("times", times)
                .dispatch()
          }
        }
      }
    }

    fun onShareOnlyClick(view: View) {
      // Shares regardless of the threshold, and the launch is counted the same way as in
      // onShareClick.
      val ret = ShareDialogUtils.shareToWechat(activity)
      Logger.d("ShareDialogUtils.share return $ret")
      if (ret) {
        shareLaunched = true
        AnalysisUtils.buildEvent("share_dialog")
            .addParam("event", "click_button")
            .addParam("activity", (ClientParamsUtils.getShareDialog()?.activity ?: 0))
            .addParam("button", "share_only")
            .addParam("times", getSharedTimes())
            .dispatch()
      }
    }

    fun onSubmitClick(view: View?) {
      if (isLoading)  return
      // && stops at the first failing check, so only the first invalid field gets its error on
      // submit.
      if (checkNameValid(binding.contentEdit)
          && checkAddressValid(binding.titleEdit)
          && checkPhoneValid(binding.linkEdit)) {

        postOrderRequest()

        AnalysisUtils.buildEvent("share_dialog")
            .addParam("event", "click_button")
            .addParam("activity", (ClientParamsUtils.getShareDialog()?.activity ?: 0))
            .addParam("button", "submit")
            .dispatch()

        return
      }

      Logger.d("Inputting not valid")
    }

    fun onBackPressed() {
      AnalysisUtils.buildEvent("share_dialog")
              .addParam("event", "back_pressed")
              .addParam("activity", (ClientParamsUtils.getShareDialog()?.activity ?: 0))
              .dispatch()
      finishWithResult(Activity.RESULT_FIRST_USER)
    }

    fun finishWithResult(resultCode: Int) {
      // The result is set before finish so the caller receives it.
      activity.setResult(resultCode)
      activity.finish()
    }

  }
}
