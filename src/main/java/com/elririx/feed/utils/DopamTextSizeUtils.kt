/*
 * Turns a font scale percentage into pixel sizes for native text in several roles. getWebTextScale
 * reads the enable_font_scale flag from client params, and only when it is true uses the user's
 * saved web text size, otherwise 100. Each size getter maps 100, 120, 140 or 160 to a fixed sp
 * value, falls back to the 120 column for any other scale, and converts through the current
 * display metrics. Nothing is cached, so a changed preference or flag takes effect on the next
 * call.
 */
package com.elririx.feed.utils

import android.content.Context
import android.util.TypedValue
import com.elririx.feed.App
import com.elririx.feed.component.MyAppPreferences

/**
 * 统一的字体大小管理工具类
 * 根据字体缩放比例 (100, 120, 140, 160) 调整原生组件字体大小
 */
object DopamTextSizeUtils {

    /**
     * SP 转 Pixels 工具方法
     */
    fun spToPixels(context: Context, sp: Int): Int {
        // applyDimension multiplies sp by density and the system font scale, and toInt truncates:
        // 13sp at density 3 and font scale 1.0 gives 39px, while density 2.625 gives 34.125 and so
        // 34px.
        val metrics = context.resources.displayMetrics
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            sp.toFloat(),
            metrics
        ).toInt()
    }

    /**
     * 获取当前字体缩放比例
     * @return 字体缩放百分比 (100, 120, 140, 160)
     */
    fun getWebTextScale(): Int {
        val params = ClientParamsUtils.getAdditionParams()
        // A null params object or a null flag is treated the same as false, giving 100.
        return when (params?.enable_font_scale) {
            true -> {
                val mAppPreferences = MyAppPreferences(App.instance)
                // The saved value is returned unchecked; anything outside the four listed
                // percentages is handled by each getter's else branch.
                mAppPreferences.getWebTextSize()
            }
            false -> 100
            else -> 100
        }
    }

    /**
     * 根据正文字号生成字体大小
     *
     * 不同缩放比例下的正文字号：
     * - 100%: 13sp
     * - 120%: 14sp
     * - 140%: 17sp
     * - 160%: 20sp
     *
     * @return 对应的正文字号(px)
     */
    fun getBodyTextSize(): Int {
        val scale = getWebTextScale()
        // An unlisted scale such as 110 yields 14sp, the same as the 120% column.
        val size = when(scale) {
            100 -> 13
            120 -> 14
            140 -> 17
            160 -> 20
            else -> 14
        }
        return spToPixels(App.instance, size)
    }

    /**
     * 根据标题字号生成字体大小
     *
     * 不同缩放比例下的标题字号：
     * - 100%: 15sp
     * - 120%: 17sp
     * - 140%: 19sp
     * - 160%: 20sp
     *
     * @return 对应的标题字号(px)
     */
    fun getTitleTextSize(): Int {
        val scale = getWebTextScale()
        // Same mapping pattern as the body size; here an unlisted scale falls back to 17sp.
        val size = when(scale) {
            100 -> 15
            120 -> 17
            140 -> 19
            160 -> 20
            else -> 17
        }
        return spToPixels(App.instance, size)
    }

    /**
     * 根据大标题字号生成字体大小
     *
     * 不同缩放比例下的大标题字号：
     * - 100%: 22sp
     * - 120%: 24sp
     * - 140%: 26sp
     * - 160%: 28sp
     *
     * @return 对应的大标题字号(px)
     */
    fun getLargeTitleTextSize(): Int {
        val scale = getWebTextScale()
        val size = when(scale) {
            100 -> 22
            120 -> 24
            140 -> 26
            160 -> 28
            else -> 24
        }
        return spToPixels(App.instance, size)
    }

    /**
     * 根据展示字号生成字体大小
     *
     * 不同缩放比例下的展示字号：
     * - 100%: 45sp
     * - 120%: 49sp
     * - 140%: 54sp
     * - 160%: 60sp
     *
     * @return 对应的展示字号(px)
     */
    fun getDisplayTextSize(): Int {
        val scale = getWebTextScale()
        val size = when(scale) {
            100 -> 45
            120 -> 49
            140 -> 54
            160 -> 60
            else -> 49
        }
        return spToPixels(App.instance, size)
    }

    /**
     * 根据副标题字号生成字体大小
     *
     * 不同缩放比例下的副标题字号：
     * - 100%: 19sp
     * - 120%: 21sp
     * - 140%: 23sp
     * - 160%: 25sp
     *
     * @return 对应的副标题字号(px)
     */
    fun getSubtitleTextSize(): Int {
        val scale = getWebTextScale()
        val size = when(scale) {
            100 -> 19
            120 -> 21
            140 -> 23
            160 -> 25
            else -> 21
        }
        return spToPixels(App.instance, size)
    }

    /**
     * 根据正文大字号生成字体大小
     *
     * 不同缩放比例下的正文大字号：
     * - 100%: 19sp
     * - 120%: 21sp
     * - 140%: 23sp
     * - 160%: 25sp
     *
     * @return 对应的正文大字号(px)
     */
    fun getBodyLargeTextSize(): Int {
        val scale = getWebTextScale()
        val size = when(scale) {
            100 -> 19
            120 -> 21
            140 -> 23
            160 -> 25
            else -> 21
        }
        return spToPixels(App.instance, size)
    }

    /**
     * 根据按钮字号生成字体大小
     *
     * 不同缩放比例下的按钮字号：
     * - 100%: 19sp
     * - 120%: 20sp
     * - 140%: 23sp
     * - 160%: 25sp
     *
     * @return 对应的按钮字号(px)
     */
    fun getButtonTextSize(): Int {
        val scale = getWebTextScale()
        val size = when(scale) {
            100 -> 19
            120 -> 20
            140 -> 23
            160 -> 25
            else -> 20
        }
        return spToPixels(App.instance, size)
    }

    /**
     * 根据说明文字字号生成字体大小
     *
     * 不同缩放比例下的说明文字字号：
     * - 100%: 10sp
     * - 120%: 13sp
     * - 140%: 15sp
     * - 160%: 18sp
     *
     * @return 对应的说明文字字号(px)
     */
    fun getCaptionTextSize(): Int {
        val scale = getWebTextScale()
        val size = when(scale) {
            100 -> 10
            120 -> 13
            140 -> 15
            160 -> 18
            else -> 13
        }
        return spToPixels(App.instance, size)
    }

    /**
     * 获取字体缩放目标值
     * @return 开启字体缩放时为 110, 否则为 100
     */
    fun getFontScaleTarget(): Int {
        val params = ClientParamsUtils.getAdditionParams()

        // Independent of the saved text size: returns 110 whenever scaling is enabled, even if the
        // user picked 160.
        return when (params?.enable_font_scale) {
            true -> 110
            false -> 100
            else -> 100
        }
    }

}
