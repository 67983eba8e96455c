/*
 * Shows a two-button confirmation dialog and styles it when it appears. The show listener sizes
 * and colours both buttons. It then uses reflection to reach the dialog's internal controller and
 * its message TextView, and resizes that text. Callers supply only an Activity, the texts and
 * optional listeners.
 */
package com.elririx.feed.utils

import android.app.Activity
import android.util.TypedValue
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import com.fresh.feed.R
import java.lang.reflect.Field

object DialogUtils {
    /**
     * These are private field names read by reflection in showConfirmDialog. They must match the
     * declared names in AlertDialog and its controller, or the lookup throws NoSuchFieldException.
     */
    val mAlert = "mAlert"
    val mMessageView = "mMessageView"

    /**
     * A message with a confirm and a cancel button; each button dismisses the dialog, then calls its
     * listener. Texts follow the app's font scale (DopamTextSizeUtils).
     */
    fun showConfirmDialog(
        activity: Activity,
        messageStr: String,
        positiveStr: String,
        negativeStr: String,
        positiveListener: (() -> Unit)?,
        negativeListener: (() -> Unit)? = null
    ) {
        val dialog = AlertDialog.Builder(activity)
            .setMessage(messageStr)
            .setPositiveButton(
                positiveStr
            ) { dialog, _ ->
                dialog.dismiss()
                if (null != positiveListener) {
                    positiveListener()
                }
            }
            .setNegativeButton(
                negativeStr
            ) { dialog, _ ->
                dialog.dismiss()
                if (null != negativeListener) {
                    negativeListener()
                }
            }
            .create()

        // Styling runs in the show listener because getButton returns the buttons only once the
        // dialog has been shown.
        dialog.setOnShowListener {
            // COMPLEX_UNIT_PX treats the size as raw pixels, so the value from DopamTextSizeUtils
            // is applied without further scaling.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setTextSize(TypedValue.COMPLEX_UNIT_PX, DopamTextSizeUtils.getButtonTextSize().toFloat())
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                .setTextSize(TypedValue.COMPLEX_UNIT_PX, DopamTextSizeUtils.getButtonTextSize().toFloat())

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
                val mAlertField: Field = AlertDialog::class.java.getDeclaredField(mAlert)
                mAlertField.isAccessible = true
                val mAlertController = mAlertField.get(dialog)
                val mMessageViewField: Field =
                    mAlertController!!.javaClass.getDeclaredField(mMessageView)
                mMessageViewField.isAccessible = true
                val mMessageView = mMessageViewField[mAlertController] as TextView
                mMessageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DopamTextSizeUtils.getBodyTextSize().toFloat())
            } catch (e: NoSuchFieldException) {
                // If the field is missing or inaccessible, the trace is printed and the message
                // keeps its default size, while the buttons stay styled.
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
        }
        dialog.show()
    }
}
