/*
 * Supplies app-wide constants and derived strings to Hilt's singleton component, each under a
 * @Named qualifier so that several Int or String bindings of the same type can coexist; a consumer
 * gets one by injecting the type with the matching @Named name.
 */
package com.elririx.feed.di

import android.app.Application
import android.content.Context
import com.elririx.feed.R
import com.elririx.lib.foundation.Foundation
import com.elririx.lib.news.NewsProvider
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Named

@Module
@InstallIn(SingletonComponent::class)
class AppModule {
    @Provides
    @Named("version_code")
    fun provideVersionCode(): Int {
        // Fixed literal, like the version name below, not read from the installed package.
        return 32070
    }

    @Provides
    @Named("version_name")
    fun provideVersionName(): String {
        return "2.04"
    }

    @Provides
    @Named("config_rule_version")
    fun provideConfigRuleVersion(): String {
        return ""
    }

    @Provides
    @Named("config_rule_name")
    fun provideConfigRuleName(): String {
        return ""
    }

    @Provides
    @Named("app_id")
    fun provideAppId(): String {
        return "jrxxs"
    }

    @Provides
    @Named("umeng_appkey")
    fun provideUmengAppkey(): String {
        return "YOUR_UMENG_APPKEY"
    }

    @Provides
    @Named("bugly_appid")
    fun provideBuglyAppid(): String {
        return "YOUR_BUGLY_APPID"
    }

    @Provides
    @Named("application")
    fun provideApplication(): Application {
        // Comes from Foundation rather than from the Hilt application context.
        return Foundation.getApplication()
    }

    @Provides
    @Named("default_config_xml_res_id")
    fun provideDefaultConfigXmlResId(): Int {
        return R.xml.cloud_config_parms
    }

    @Provides
    @Named("app_name")
    fun provideAppName(@ApplicationContext ctx: Context): String {
        // Resolved through the context's resources, so it follows the current locale.
        return ctx.getString(R.string.app_name)
    }

    @Provides
    @Named("application_id")
    fun provideApplicationId(@ApplicationContext ctx: Context): String {
        return ctx.packageName
    }

    @Provides
    @Named("major_provider")
    fun provideMajorProvider(newsProvider: NewsProvider): String {
        // Yields an empty string when the provider has no model or the model has no majorProvider;
        // the binding is unscoped, so it is read again on each injection.
        return newsProvider.model?.majorProvider?.toString() ?: ""
    }
}
