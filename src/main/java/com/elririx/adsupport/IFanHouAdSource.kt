/*
 * Fetches one ad from the IFanHou service on the io scheduler and reports the outcome on the
 * Android main thread. The returned Disposable lets the caller stop delivery. Only a successful
 * response with material_type 1 reaches onSuccess, and every other outcome, including stream
 * errors, goes to onFail.
 */
package com.elririx.adsupport

import com.orhanobut.logger.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

interface IFanHouAdSource {
  fun fetchAd(
    requestEntity: IFanHouSellerRequestEntity,
    onSuccess: (data: IFanHouSellerResponseEntity) -> Unit,
    onFail: (msg: String) -> Unit
  ): Disposable {
    return IFanHouService.create()
      .sellerRequest(requestEntity)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({
        // A null success counts as failure too, because only true passes this check.
        if (it.success != true) {
          Logger.t("ADSUPPORT").d("无法下载广告， 错误: ${it.message}")
          onFail(it.message ?: "Unknown error")
        } else {
          // 1 is the native material type
          if (it.ads?.material_type != 1) {
            Logger.t("ADSUPPORT").d("错误的广告素材类型 ${it.ads?.material_type}")
            onFail("material_type must be MATERIAL_TYPE_NATIVE")
          } else {
            Logger.t("ADSUPPORT").d("下载到广告 ${it.ads?.material_type} ${it.ads?.native_material?.type}")
            onSuccess(it)
          }
        }
      }, {
        Logger.t("ADSUPPORT").e(it, "无法下载广告!")
        onFail(it.message ?: "Unknown exception")
      })
  }
}
