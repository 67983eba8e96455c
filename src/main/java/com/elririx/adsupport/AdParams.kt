/*
 * Holds the ad configuration as mutable data classes: providers, sources with optional conditions
 * and metadata, and label options, all serialized through JsonUtils. Because several properties
 * are arrays, the classes override equals and hashCode so that arrays compare by content. The
 * companion loads a saved copy from AdModulePreferences when its stored version matches 17744.
 * Otherwise it falls back to a bundled asset chosen by device manufacturer, and save writes the
 * version and the JSON back.
 */
package com.elririx.adsupport

import android.content.Context
import android.os.Build
import com.elririx.adsupport.json.JsonUtils
import com.orhanobut.logger.Logger
import java.util.Locale

/**
 * Root of the configuration; all three parts are nullable and default to null, so callers must
 * handle any of them being absent.
 */
data class AdParams (
    var providers: Array<ProviderParams>? = null,
    var sources: Array<SourceParams>? = null,
    var visual_option: VisualOptionParams? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdParams) return false
        // contentDeepEquals counts two null arrays as equal and null versus non-null as unequal,
        // and compares elements in order with their own equals, so separate arrays holding equal
        // providers or sources in the same order match.
        if (!providers.contentDeepEquals(other.providers) || !sources.contentDeepEquals(other.sources)) return false
        return visual_option == other.visual_option
    }

    override fun hashCode(): Int {
        // contentHashCode hashes elements with their own hashCode, which agrees with the
        // element-wise equality above; a null array adds 0.
        var result = providers?.contentHashCode() ?: 0
        result = 31 * result + (sources?.contentHashCode() ?: 0)
        result = 31 * result + (visual_option?.hashCode() ?: 0)
        return result
    }

    /**
     * Defaults of 12, 3 and 5 apply when an instance is built without those arguments; equality
     * and hash cover all five properties.
     */
    data class ProviderParams (
        var name: String? = null,
        var app_id: String? = null,
        var cache_capacity: Int = 12,
        var load_more_factor: Int = 3,
        var num_preload: Int = 5
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as ProviderParams

            if (name != other.name) return false
            if (app_id != other.app_id) return false
            if (cache_capacity != other.cache_capacity) return false
            if (load_more_factor != other.load_more_factor) return false
            if (num_preload != other.num_preload) return false

            return true
        }

        /**
         * Example: with name and app_id null and the defaults kept, the hash runs 0, 12,
         * 31*12+3=375, then 31*375+5=11630.
         */
        override fun hashCode(): Int {
            var result = name?.hashCode() ?: 0
            result = 31 * result + (app_id?.hashCode() ?: 0)
            result = 31 * result + cache_capacity
            result = 31 * result + load_more_factor
            result = 31 * result + num_preload
            return result
        }
    }

    /**
     * When constructed without them, type defaults to "news_feed" and weight to 1f; provider and
     * backup are plain strings, not ProviderParams references.
     */
    data class SourceParams (
        var position: String? = null,
        var type: String = "news_feed",
        var backup: String? = null,
        var provider: String? = null,
        var pos_id: String? = null,
        var weight: Float = 1f,
        var condition: Condition? = null,
        var metadata: MetaData? = null
    ) {
        // condition is not part of equality or the hash
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as SourceParams

            if (position != other.position) return false
            if (type != other.type) return false
            if (backup != other.backup) return false
            if (provider != other.provider) return false
            if (pos_id != other.pos_id) return false
            if (weight != other.weight) return false
            if (metadata != other.metadata) return false

            return true
        }

        /**
         * Covers the same seven properties as equals, so two sources differing only in condition
         * also share a hash.
         */
        override fun hashCode(): Int {
            var result = position?.hashCode() ?: 0
            result = 31 * result + type.hashCode()
            result = 31 * result + (backup?.hashCode() ?: 0)
            result = 31 * result + (provider?.hashCode() ?: 0)
            result = 31 * result + (pos_id?.hashCode() ?: 0)
            result = 31 * result + weight.hashCode()
            result = 31 * result + (metadata?.hashCode() ?: 0)
            return result
        }

        /**
         * Relies on generated data-class equality, so lists compare by content; this class holds
         * the values but no logic that evaluates them.
         */
        data class Condition (
            var data_provider_including: List<String>? = null,
            var data_provider_excluding: List<String>? = null,
            var province_including: List<String>? = null,
            var province_excluding: List<String>? = null,
            var min_version: Float? = null,
            var never_clicked: Boolean? = null
        )

        /**
         * Overridden because generated data-class equality would compare the templates array by
         * identity rather than by content.
         */
        data class MetaData (
            var size: String? = null,
            var templates: Array<Template>? = null,
            var local_ad: LocalAd? = null,
            var title: String? = null,
            var width: Int? = null,
            var height: Int? = null,
            var style: String? = null,
            var music: List<String>? = null
        ) {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false

                other as MetaData

                if (size != other.size) return false
                // Compares Template elements pairwise with their generated equals, so the same ids
                // and sizes in the same order match; two null arrays match too.
                if (!templates.contentEquals(other.templates)) return false
                if (local_ad != other.local_ad) return false
                if (title != other.title) return false
                if (width != other.width) return false
                if (height != other.height) return false
                if (style != other.style) return false
                if (music != other.music) return false

                return true
            }

            override fun hashCode(): Int {
                var result = size?.hashCode() ?: 0
                result = 31 * result + (templates?.contentHashCode() ?: 0)
                result = 31 * result + (local_ad?.hashCode() ?: 0)
                result = 31 * result + (title?.hashCode() ?: 0)
                // A null width or height hashes like 0, while equals still tells them apart; equal
                // hashes with unequal objects are allowed.
                result = 31 * result + (width ?: 0)
                result = 31 * result + (height ?: 0)
                result = 31 * result + (style?.hashCode() ?: 0)
                result = 31 * result + (music?.hashCode() ?: 0)
                return result
            }

            /**
             * All-Int value with generated equality; every field defaults to 0.
             */
            data class Template (
                var id: Int = 0,
                var width: Int = 0,
                var height: Int = 0
            )

            /**
             * duration defaults to 10 and action to 0; equals and hashCode below cover all
             * fourteen properties.
             */
            data class LocalAd (
                var filename: String? = null,
                var duration: Long = 10,
                var action: Int = 0,
                var target_url: String? = null,
                var package_name: String? = null,
                var title: String? = null,
                var limit: String? = null,
                var require_package: String? = null,
                var url: String? = null,
                var installed_url: String? = null,
                var installed_title: String? = null,
                var if_installed: String? = null,
                var hidden_if_package_not_ready: Boolean? = null,
                var target_id: String? = null
            ) {
                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (javaClass != other?.javaClass) return false

                    other as LocalAd

                    if (filename != other.filename) return false
                    if (duration != other.duration) return false
                    if (action != other.action) return false
                    if (target_url != other.target_url) return false
                    if (package_name != other.package_name) return false
                    if (title != other.title) return false
                    if (limit != other.limit) return false
                    if (require_package != other.require_package) return false
                    if (url != other.url) return false
                    if (installed_url != other.installed_url) return false
                    if (installed_title != other.installed_title) return false
                    if (if_installed != other.if_installed) return false
                    if (hidden_if_package_not_ready != other.hidden_if_package_not_ready) return false
                    if (target_id != other.target_id) return false

                    return true
                }

                override fun hashCode(): Int {
                    var result = filename?.hashCode() ?: 0
                    // Long.hashCode folds the 64-bit duration into an Int before mixing.
                    result = 31 * result + duration.hashCode()
                    result = 31 * result + action
                    result = 31 * result + (target_url?.hashCode() ?: 0)
                    result = 31 * result + (package_name?.hashCode() ?: 0)
                    result = 31 * result + (title?.hashCode() ?: 0)
                    result = 31 * result + (limit?.hashCode() ?: 0)
                    result = 31 * result + (require_package?.hashCode() ?: 0)
                    result = 31 * result + (url?.hashCode() ?: 0)
                    result = 31 * result + (installed_url?.hashCode() ?: 0)
                    result = 31 * result + (installed_title?.hashCode() ?: 0)
                    result = 31 * result + (if_installed?.hashCode() ?: 0)
                    result = 31 * result + (hidden_if_package_not_ready?.hashCode() ?: 0)
                    result = 31 * result + (target_id?.hashCode() ?: 0)
                    return result
                }
            }
        }
    }

    /**
     * Four nullable strings; with all of them null the hash is 0 at every step.
     */
    data class VisualOptionParams(
        var ad_icon: String? = null,
        var ad_label: String? = null,
        var ad_label_text: String? = null,
        var ad_label_suffix: String? = null
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as VisualOptionParams

            if (ad_icon != other.ad_icon) return false
            if (ad_label != other.ad_label) return false
            if (ad_label_text != other.ad_label_text) return false
            if (ad_label_suffix != other.ad_label_suffix) return false

            return true
        }

        override fun hashCode(): Int {
            var result = ad_icon?.hashCode() ?: 0
            result = 31 * result + (ad_label?.hashCode() ?: 0)
            result = 31 * result + (ad_label_text?.hashCode() ?: 0)
            result = 31 * result + (ad_label_suffix?.hashCode() ?: 0)
            return result
        }
    }

    companion object {
        /**
         * Makes a two-step asset lookup: an index file maps a manufacturer key to the name of
         * another asset, and that asset holds the AdParams JSON.
         */
        private fun loadInitial(ctx: Context, overridedManufacturer: String?): AdParams? {
            try {
                // Each map value is passed to assets.open below, so it must name an asset file.
                val manufacturers = JsonUtils.parseMap(ctx.assets.open("initial_params.json"), String::class.java)
                // A non-empty override is used verbatim without lowercasing, so its case must
                // match the index keys; otherwise Build.MANUFACTURER is lowercased with the
                // default locale.
                val manufacturer = if (overridedManufacturer.isNullOrEmpty()) Build.MANUFACTURER.lowercase(Locale.getDefault()) else overridedManufacturer!!
                Logger.t("ADSUPPORT").d("覆盖厂商为: $overridedManufacturer")
                val ins = if (manufacturers.containsKey(manufacturer)) {
                    Logger.t("ADSUPPORT").d("为 $manufacturer 找到内置规则")
                    ctx.assets.open(manufacturers[manufacturer]!!)
                } else {
                    Logger.t("ADSUPPORT").d("$manufacturer 无内置规则，使用默认规则")
                    // If the index has no "default" entry, the !! throws, and the catch below
                    // turns that into null.
                    ctx.assets.open(manufacturers["default"]!!)
                }
                return JsonUtils.parse(ins, AdParams::class.java)
            } catch (e: Throwable) {
                Logger.t("ADSUPPORT").e(e, "无法读取广告初始参数")
                return null
            }
        }

        /**
         * Returns a saved configuration only when it was written under the same version constant
         * that save uses.
         */
        private fun loadStorage(ctx: Context): AdParams? {
            val storage = AdModulePreferences(ctx)
            // Reads 0 when nothing has been saved, which fails the check below and sends load to
            // the bundled defaults.
            val version = storage.getInt("version", 0)

            Logger.t("ADSUPPORT").d("已保存的广告参数: $version 当前版本： 17744")

            // The version is checked before ad_param is read, so a mismatched saved JSON is never
            // parsed.
            if (version != 17744) {
                Logger.t("ADSUPPORT").e("已保存广告配置版本不一致 $version => 17744")
                return null
            }
            val raw = storage.getString("ad_param", null)
            var params : AdParams? = null

            // Parse failures are swallowed without logging, unlike in loadInitial, and leave
            // params null.
            try {
                params = JsonUtils.parse(raw, AdParams::class.java)
            } catch (e: Throwable) {}
            return params
        }

        /**
         * Saved parameters win. The bundled asset is used only when the stored version differs or
         * the stored JSON cannot be parsed, and null comes back when both paths fail.
         */
        fun load(ctx: Context, overridedManufacturer: String?): AdParams? {
            return loadStorage(ctx) ?: loadInitial(ctx, overridedManufacturer)
        }

        /**
         * Counterpart to loadStorage: it writes the version key and the serialized JSON that
         * loadStorage reads.
         */
        fun save(ctx: Context, params: AdParams) {
            try {
                val storage = AdModulePreferences(ctx)
                // This constant must equal the one checked in loadStorage, or the saved parameters
                // are ignored on the next load.
                storage.put("version", 17744)
                storage.put("ad_param", JsonUtils.serialize(params))
            } catch (e: Throwable) {
                Logger.t("ADSUPPORT").e(e, "无法保存广告参数")
            }
        }
    }
}
