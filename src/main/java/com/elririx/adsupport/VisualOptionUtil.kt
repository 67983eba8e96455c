/*
 * Styles the ad tag views inside an ad layout from AdManager.visualOption: applyOptions first sets
 * the image and visibility of iv_icon, then the text and visibility of tv_source. When
 * visualOption is null, both steps leave the view untouched. Unrecognised option strings are only
 * logged. The null-safe findViewById calls skip any layout that lacks either view.
 */
package com.elririx.adsupport

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.orhanobut.logger.Logger

object VisualOptionUtil {
    /**
     * "default" shares the blue tag; "disabled" hides the icon view rather than clearing its
     * image.
     */
    private fun applyIconOption(view: View) {
        AdManager.visualOption?.let { o ->
            when (o.ad_icon) {
                "blue", "default" -> {
                    view.findViewById<AppCompatImageView>(R.id.iv_icon)?.let {
                        it.visibility = View.VISIBLE
                        it.setImageResource(R.drawable.ic_tag_ad_icon_blue)
                    }
                }
                "red" -> {
                    view.findViewById<AppCompatImageView>(R.id.iv_icon)?.let {
                        it.visibility = View.VISIBLE
                        it.setImageResource(R.drawable.ic_tag_ad_icon_red)
                    }
                }
                "disabled" -> {
                    view.findViewById<AppCompatImageView>(R.id.iv_icon)?.let {
                        it.visibility = View.GONE
                    }
                }
                else -> {
                    Logger.t("ADSUPPORT").d("Unknown or invalid ad_icon values: ${AdManager.visualOption?.ad_icon}")
                }
            }
        }
    }

    /**
     * Falls back to the empty_source string both when no label text is configured and when it is
     * empty; for example, null and "" both give empty_source.
     */
    private fun defaultLabel(ctx: Context): String {
        return AdManager.visualOption?.ad_label_text?.run {
            if (isEmpty()) {
                ctx.getString(R.string.empty_source)
            } else {
                this
            }
        } ?: ctx.getString(R.string.empty_source)
    }

    private fun applyLabelOption(view: View, source: String?) {
        AdManager.visualOption?.let { o ->
            when (o.ad_label) {
                "default" -> {
                    view.findViewById<TextView>(R.id.tv_source)?.let {
                        it.visibility = View.VISIBLE
                        it.text = defaultLabel(view.context)
                    }
                }
                "disabled" -> {
                    view.findViewById<TextView>(R.id.tv_source)?.let {
                        it.visibility = View.GONE
                    }
                }
                "auto" -> {
                    view.findViewById<TextView>(R.id.tv_source)?.let {
                        it.visibility = View.VISIBLE
                        it.text = if (source.isNullOrEmpty()) {
                            defaultLabel(view.context)
                        } else {
                            source + o.ad_label_suffix
                        }
                    }
                }
                else -> {
                    Logger.t("ADSUPPORT").d("Unknown or invalid ad_label values: ${AdManager.visualOption?.ad_label}")
                }
            }
        }
    }

    fun applyOptions(view: View, source: String?) {
        applyIconOption(view)
        applyLabelOption(view, source)
    }
}
