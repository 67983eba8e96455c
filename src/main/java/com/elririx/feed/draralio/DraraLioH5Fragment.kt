/*
 * Hosts the SDK's WebFragment, which shows a remote feed page whose query string carries device
 * and network details. feedUrl is built once, when the fragment instance is constructed. It reads
 * the access key, device IDs, MAC, brand, model and OS version, along with the networkTypeCode and
 * operatorCode getters. showWebFragment appends videoFeedParam and places the page in the
 * container after queuing removal of the existing children.
 */
package com.elririx.feed.draralio

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.fresh.feed.R
import com.draralio.sdk.common.util.BaseApp
import com.draralio.sdk.common.util.FSDevice
import com.draralio.sdk.common.util.FSDigest
import com.draralio.sdk.common.util.FSUdid
import com.draralio.sdk.ui.configs.FeedConfig
import com.draralio.sdk.ui.web.WebFragment

/**
 * 一览视频采用H5形式。
 */
class DraraLioH5Fragment : DraraLioBaseFragment() {

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_draralio_continer, container, false)
    }

    override fun initialize() {

    }

    override fun autoRefresh(delay: Long) {

    }

    override fun getAnalysisName(): String {
        return "一览-H5"
    }


    private fun removeAllFragments() {
        manager.fragments.forEach {
            manager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
    }

    private var webFragment: WebFragment? = null
    /**
     * Evaluated at construction, so the network and operator codes show the state at that moment,
     * not when the page loads. The two getters have no backing fields, so using them before their
     * declaration works. Only brand, model and OS version pass through Uri.encode.
     */
    private val feedUrl = "https://sv.1lan.tv/Starscream/feed/index.html?nobar=0&pageid=2&access_key=${FSDevice.Client.getAccessKey()}&udid=${FSUdid.getInstance().get()}&imei=${FSDevice.Dev.getDeviceID(BaseApp.get())}&imeimd5=${FSDigest.md5(FSDevice.Dev.getDeviceID(BaseApp.get()))}&mac=${FSDevice.Wifi.getMacAddress(BaseApp.get())}&adid=${FSDevice.OS.getAndroidID(BaseApp.get())}&brand=${Uri.encode(FSDevice.OS.getBrand())}&model=${Uri.encode(FSDevice.OS.getModel())}&nt=$networkTypeCode&telecom=$operatorCode&os_ver=${Uri.encode(FSDevice.OS.getVersion())}"

    /**
     * Appended only in showWebFragment, after all the other parameters.
     */
    private val videoFeedParam = "&videofeed=1"

    /**
     * Maps the detailed network type to a number: Wi-Fi gives 1, 2G gives 3, 3G gives 4 and 4G
     * gives 5. Any other type gives 0.
     */
    private val networkTypeCode: Int get() {
        return when (FSDevice.Network.getDetailType(BaseApp.get())) {
            FSDevice.Network.Type.WIFI -> 1
            FSDevice.Network.Type.MOBILE2G -> 3
            FSDevice.Network.Type.MOBILE3G -> 4
            FSDevice.Network.Type.MOBILE4G -> 5
            else -> 0
        }
    }
    /**
     * The when has no else, so it must cover every Operator constant, and adding a constant stops
     * this from compiling. UNKNOWN gives 0.
     */
    private val operatorCode: Int get() {
        return when (FSDevice.Network.getOperation(BaseApp.get())) {
            FSDevice.Network.Operator.CHINA_MOBILE -> 70120
            FSDevice.Network.Operator.CHINA_TELECOM -> 70121
            FSDevice.Network.Operator.CHINA_UNICOM -> 70123
            FSDevice.Network.Operator.UNKNOWN -> 0
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        webFragment?.onHiddenChanged(hidden)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FeedConfig.getInstance().setPlayerStyle(0)
        showWebFragment()
    }

    /**
     * A new WebFragment is built from the stored URL each time the view is created. The previous
     * instance is among the children queued for removal first.
     */
    private fun showWebFragment() {
        removeAllFragments()
        webFragment = WebFragment.newInstance(feedUrl + videoFeedParam, "")
        val transaction = manager.beginTransaction()
        transaction.replace(R.id.continer, webFragment!!)
            .commitAllowingStateLoss()
    }
}
