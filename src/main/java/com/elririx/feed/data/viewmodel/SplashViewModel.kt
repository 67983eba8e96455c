package com.elririx.feed.data.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import javax.inject.Inject

/**
 * splash viewModel
 */
class SplashViewModel @Inject constructor() : ViewModel() {
    var hasOneIfRun: Boolean = false
    /**
     * Starts false; as LiveData it lets splash logic wait until the KCS config request has
     * completed.
     */
    var hasGoKCSConfig = MutableLiveData(false) // hasGoKCSConfig 已经请求完毕了 KCS 配置
    var canJumpImmediately = false // 可以立即跳转了
    var canGoToMainActivity = false // 可以去 MainActivity
    var splashAdHasShow = false // splash 广告已经展示过？
    var hasAskReadPhoneState = false // 本次启动是否提示过请求 ReadPhoneState 权限
    var hasAskWriteExternalStorage = false // 本次启动是否提示过请求 WriteExternalStorage 权限
}
