/*
 * Shortens counts into display strings, using Chinese units for zh locales and K/M/G/T suffixes
 * otherwise.
 */
package com.elririx.feed.utils

import java.text.DecimalFormat
import java.util.Locale

class NumberUtils {
    companion object {
        @JvmStatic
        fun format(number: Long): String {
            val locale = Locale.getDefault()
            // Matches any locale whose language code starts with "zh", ignoring region or script.
            return if (locale.language.startsWith("zh", ignoreCase = true)) {
                formatChinese(number)
            } else {
                formatEnglish(number)
            }
        }

        private fun formatChinese(number: Long): String {
            return when {
                // A negative number is formatted from its magnitude with a leading minus.
                number < 0 -> "-${formatChinese(-number)}"
                number < 1000 -> number.toString()
                // Integer division truncates: 9_999 gives "9千次" and 12_345 gives "1万".
                number < 10_000 -> "${(number / 1000).toInt()}千次"
                number < 100_000_000 -> "${(number / 10_000).toInt()}万"
                else -> String.format("%.1f亿", number / 100_000_000.0f)
            }
        }

        private fun formatEnglish(number: Long): String {
            // "#.##" keeps up to two decimals and drops trailing zeros: 1_500 gives "1.5K",
            // 1_234_567 gives "1.23M".
            val df = DecimalFormat("#.##")
            return when {
                number < 0 -> "-${formatEnglish(-number)}"
                number < 1000 -> number.toString()
                number in 1000..999_999 -> "${df.format(number.toDouble() / 1000)}K"
                number in 1_000_000..999_999_999 -> "${df.format(number.toDouble() / 1_000_000)}M"
                number in 1_000_000_000..999_999_999_999 -> "${df.format(number.toDouble() / 1_000_000_000)}G"
                else -> "${df.format(number.toDouble() / 1_000_000_000_000)}T"
            }
        }
    }
}
