package com.elririx.feed.utils

import android.app.Activity
import android.util.TypedValue
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import com.elririx.feed.R
import com.elririx.view.configkcs.TextSizeSettingsModel
import com.elririx.view.configkcs.TextSizeSettingsProvider
import com.elririx.view.utils.TextSizeUtils
import java.lang.reflect.Field
import javax.inject.Inject

class DialogUtils @Inject constructor(
    val textSizeUtils: TextSizeUtils,
    val textSizeSettingsProvider: TextSizeSettingsProvider
) {
    /**
     * Names of private fields inside AlertDialog, read by reflection below.
     */
    val mAlert = "mAlert"
    val mMessageView = "mMessageView"

    /**
     * NONE and MIDDLE share 21.
     */
    val NONE_TEXT_SIZE = 21
    val SMALL_TEXT_SIZE = 19
    val MIDDLE_TEXT_SIZE = 21
    val BIG_TEXT_SIZE = 23
    val HUGE_TEXT_SIZE = 25

    /**
     * Read once at construction.
     */
    val level: TextSizeSettingsModel.Level? =
        textSizeSettingsProvider.model?.normal_text_view

    fun createAlertDialog(
        activity: Activity,
        messageStr: String,
        positiveStr: String ,
        negativeStr: String ,
        onPositiveButtonClick: (() -> Unit)?,
        onNegativeButtonClick: (() -> Unit)? = null
    ) {
        val dialog = AlertDialog.Builder(activity)
            .setMessage(messageStr)
            .setPositiveButton(
                positiveStr
            ) { dialog, _ ->
                dialog.dismiss()
                if (null != onPositiveButtonClick) {
                    onPositiveButtonClick()
                }
            }
            .setNegativeButton(
                negativeStr
            ) { dialog, _ ->
                dialog.dismiss()
                if (null != onNegativeButtonClick) {
                    onNegativeButtonClick()
                }
            }
            .create()

        // The buttons and the message view are styled in the show listener, so they exist when
        // these calls run.
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setTextSize(TypedValue.COMPLEX_UNIT_SP, getTextSizeInSp().toFloat())
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                .setTextSize(TypedValue.COMPLEX_UNIT_SP, getTextSizeInSp().toFloat())

            dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setTextColor(
                    ResourcesCompat.getColor(activity.resources, R.color.textColorPrimary, activity.theme)
                )
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                .setTextColor(
                    ResourcesCompat.getColor(activity.resources, R.color.textColorPrimary, activity.theme)
                )

            /**
             * 修改 Alert 对象的 mMessageView
             */
            try {
                // Only NoSuchFieldException and IllegalAccessException are caught. If either
                // occurs, the message keeps its default size.
                val mAlertField: Field = AlertDialog::class.java.getDeclaredField(mAlert)
                mAlertField.isAccessible = true
                val mAlertController = mAlertField.get(dialog)
                val mMessageViewField: Field =
                    mAlertController!!.javaClass.getDeclaredField(mMessageView)
                mMessageViewField.isAccessible = true
                val mMessageView = mMessageViewField[mAlertController] as TextView
                mMessageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, getTextSizeInSp().toFloat())
            } catch (e: NoSuchFieldException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
        }
        dialog.show()
    }

    private fun getTextSizeInSp(): Int {
        // When font scaling is off, the size is always the none level or 21, whatever size the
        // user picked.
        return if (textSizeSettingsProvider.model?.enable_font_scale == true) {
            when (textSizeUtils.getTextSizeType()) {
                TextSizeUtils.TextSizeType.SMALL -> level?.small?.toInt() ?: SMALL_TEXT_SIZE
                TextSizeUtils.TextSizeType.MIDDLE -> level?.middle?.toInt() ?: MIDDLE_TEXT_SIZE
                TextSizeUtils.TextSizeType.BIG -> level?.big?.toInt() ?: BIG_TEXT_SIZE
                TextSizeUtils.TextSizeType.HUGE -> level?.huge?.toInt() ?: HUGE_TEXT_SIZE
                else -> level?.none?.toInt() ?: NONE_TEXT_SIZE
            }
        } else {
            level?.none?.toInt() ?: NONE_TEXT_SIZE
        }
    }
}
