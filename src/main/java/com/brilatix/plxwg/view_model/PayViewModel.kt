/*
 * Loads the goods the current user can buy, starts WeChat or Alipay payments, and polls the
 * payment status until it is paid. loadGoods fetches the user and asks ABTestUtil for a variant,
 * and the two-argument getGoods reduces the fetched list to the one item matching the user's
 * buyType, posting that item or null to goodsBeanList. A payment's success callback starts
 * checkOrderLoop, whose timer fields checkOrder shares. checkOrder posts false on each unpaid
 * answer; on a paid answer it cancels the timer and leaves the final payResult to getAdConfig.
 * getSceneUrl fills sceneUrl on its own, apart from this flow.
 */
package com.brilatix.plxwg.view_model

import android.app.Activity
import android.graphics.Bitmap
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brilatix.plxwg.ext.safeLaunch
import com.brilatix.plxwg.tools.ABTestUtil
import com.brilatix.plxwg.tools.AcgHelperUtil
import com.common.lib.network.bean.UserInfo
import com.common.theone.interfaces.common.factory.ConfigFactory
import com.common.theone.interfaces.common.factory.FactoryCallBack
import com.ixmebex.pay.Payment
import com.ixmebex.pay.entity.GoodsBean
import com.ixmebex.pay.entity.GroupGood
import com.ixmebex.pay.entity.ResultBean
import com.ixmebex.pay.listeners.PayCallback
import com.ixmebex.pay.listeners.PayGroupCallback
import com.ixmebex.pay.listeners.PayInfoCallback
import com.ixmebex.pay.net.ApiRetrofit
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Timer
import java.util.TimerTask

class PayViewModel : ViewModel() {
    private val TAG = "PayViewModel"
    /**
     * Null means there is nothing to show: no user, NO_BUY, an empty or failed lookup, or a
     * buyType with no matching position. Otherwise it holds a non-empty list.
     */
    val goodsBeanList = MutableLiveData<List<GoodsBean>?>()
    /**
     * Gets false after each failed or still-unpaid check, and true only after a paid check
     * followed by a successful config load.
     */
    val payResult = MutableLiveData<Boolean>()
    var sceneUrl = MutableLiveData<String?>()
    /**
     * Set only by loadGoods, and only for a user whose buyType is not NO_BUY.
     */
    var userInfo: UserInfo? = null
    /**
     * Changed only by the three-argument getGoods, which sets it to true when an item from the
     * second list replaces the first item.
     */
    var isShowDiscount = false

    fun loadGoods() {
        viewModelScope.safeLaunch {
            try {
                val userInfo = UserInfoHelper.getUserInfo()
                // getUserInfo returns null on a network exception, so a failed fetch also ends
                // here with null.
                if (userInfo == null || userInfo.buyType == UserInfoHelper.NO_BUY) {
                    goodsBeanList.postValue(null)
                    return@safeLaunch
                }
                this@PayViewModel.userInfo = userInfo
                // AB Test
                ABTestUtil.differentPricesAB { abType ->
                    val goodsIds = goodsIdABTest(abType)
                    // Only the second ID of the chosen pair is used. For example, abType 1 gives
                    // Pair("1353", "1357"), and the lookup uses "1357".
                    getGoods(goodsIds.second, userInfo.buyType)
                }
            } catch (e: Exception) {
                goodsBeanList.postValue(null)
            }
        }
    }

    /**
     * Any abType other than 1 gets the second pair.
     */
    private fun goodsIdABTest(abType: Int): Pair<String, String> {
        return if (abType == 1) {
            Pair("1353", "1357")
        } else {
            Pair("1310", "1355")
        }
    }

    /**
     * Posts the whole non-empty list without filtering it by buy type.
     */
    private fun getGoods(goodsId: String) {
        Payment.getInstance().findAllGoods(goodsId,object : PayInfoCallback {
                override fun onPayGoods(goodsList: List<GoodsBean>?) {
                    Log.d(TAG, "onPayGoods:----> ${goodsList?.size}")
                    if(goodsList.isNullOrEmpty()){
                        goodsBeanList.postValue(null)
                        return
                    }
                    goodsBeanList.postValue(goodsList)
                }
                override fun onError(code: Int, msg: String?) {
                    goodsBeanList.postValue(null)
                }
            }
        )
    }
    private fun getGoods(goodsId: String,buyType: Int) {
        Payment.getInstance().findAllGoods(goodsId,object : PayInfoCallback {
            override fun onPayGoods(goodsList: List<GoodsBean>?) {
                Log.d(TAG, "onPayGoods:----> ${goodsList?.size}")
                if(goodsList.isNullOrEmpty()){
                    goodsBeanList.postValue(null)
                    return
                }
                // buyType picks a list position: REMOVE_WATERMARK (0) gives index 0, BUY_ONCE (1)
                // gives index 1, and BUY_THREE (3) gives index 2. NO_BUY and any other value give
                // null.
                val find = when (buyType) {
                    UserInfoHelper.REMOVE_WATERMARK -> goodsList[0]
                    UserInfoHelper.BUY_ONCE -> goodsList[1]
                    UserInfoHelper.BUY_THREE -> goodsList[2]
                    else -> null
                }
                if(find == null){
                    goodsBeanList.postValue(null)
                    return
                }
                // Wrapping the item in a single-element list lets observers handle the same type
                // as the full-list path.
                goodsBeanList.postValue(arrayListOf(find))
            }
            override fun onError(code: Int, msg: String?) {
                goodsBeanList.postValue(null)
            }
        }
        )
    }
    /**
     * Zip waits for both lookups and emits one combined list. If both lookups succeed with data,
     * the item chosen by buyType from the second list replaces index 0 of the first list. If only
     * the first succeeds, its list is kept unchanged. Otherwise an empty list is emitted, and the
     * observer turns it into null.
     */
    private fun getGoods(goodsId: String,goodsId2: String,buyType: Int){
        val findAllGoods = ApiRetrofit.getInstance().findAllGoods(goodsId)
        val findAllGoods2 = ApiRetrofit.getInstance().findAllGoods(goodsId2)
        Observable.zip<ResultBean<MutableList<GoodsBean?>?>, ResultBean<MutableList<GoodsBean?>?>, List<GoodsBean?>>(findAllGoods, findAllGoods2) {
                t1: ResultBean<MutableList<GoodsBean?>?>?,
                t2: ResultBean<MutableList<GoodsBean?>?>? ->

            if ((t1!!.code == 0) && (t1.data != null && t1.data!!.isNotEmpty() && t2?.code == 0 && t2.data != null && t2.data!!.isNotEmpty())) {
                // When the second list is too short for the chosen index, the assignment throws
                // before anything changes. The catch then clears isShowDiscount, and the first
                // list is returned as it was.
                try {
                    isShowDiscount = true
                    when(buyType){
                        UserInfoHelper.REMOVE_WATERMARK -> t1.data!![0] = t2.data!![0]
                        UserInfoHelper.BUY_ONCE -> t1.data!![0] = t2.data!![1]
                        UserInfoHelper.BUY_THREE -> t1.data!![0] = t2.data!![2]
                        else -> isShowDiscount = false
                    }
                } catch (e: Exception) {
                    isShowDiscount = false
                    e.printStackTrace()
                }
                t1.data!!
            } else {
                if (t1.code == 0 && (t1.data != null && t1.data!!.isNotEmpty())) {
                    t1.data!!
                } else {
                    ArrayList<GoodsBean?>()
                }
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<List<GoodsBean?>?> {
                override fun onSubscribe(d: Disposable) {}
                // Null entries are dropped before posting, so observers see only non-null items.
                override fun onNext(t: List<GoodsBean?>) {
                    if(t.isEmpty()){
                        goodsBeanList.postValue(null)
                        return
                    }
                    goodsBeanList.postValue(t.filterNotNull())
                }
                override fun onError(e: Throwable) {
                    goodsBeanList.postValue(null)
                }
                override fun onComplete() {}
            })
    }
    /**
     * A null group and an error both post an empty string. postValue lets the callbacks run off
     * the main thread.
     */
    fun getSceneUrl(sceneID: String){
        Payment.getInstance().findSceneGroup(sceneID, object : PayGroupCallback{
            override fun onPayGroup(groupGood: GroupGood?) {
                if(groupGood != null){
                    sceneUrl.postValue(groupGood.pageUrl)
                }else{
                    sceneUrl.postValue("")
                }
            }

            override fun onError(code: Int, msg: String?) {
                sceneUrl.postValue("")
            }

        })
    }

    /**
     * 创建微信订单
     * @param activity 页面上下文
     * @param goodID 商品Id
     * @param bizCallBackParams callback参数
     */
    fun createWxPayOrder(activity: Activity, goodID: String, bizCallBackParams: String) {
            // A successful payment does not post true here. It starts polling with the trade
            // number, and a null number leaves payResult untouched.
            Payment.getInstance().payWx(activity, AcgHelperUtil.WX_APP_ID, goodID, bizCallBackParams, object :
                PayCallback {
                override fun onCreateOrder(factoryOrder: String?) {
                }
                override fun onQrOrder(qrUrl: String?, bimpQr: Bitmap?) {
                }
                override fun onSuccess(outTradeNo: String?) {
                    Log.d("查询结果==", "s==${outTradeNo}")
                    if (outTradeNo != null) {
                        checkOrderLoop(outTradeNo)
                    }
                }
                override fun onFail(factoryOrder: String?, error: String?) {
                    Log.d("查询结果==", "onFail==${factoryOrder} , $error")
                    payResult.postValue(false)
                }
            })

    }

    fun createAliPayOrder(activity: Activity, goodID: String, bizCallBackParams: String) {
            // Follows the same flow as the WeChat order: polling starts on success, and a failure
            // posts false.
            Payment.getInstance().payZfb(activity, goodID, 0, bizCallBackParams, object :
                PayCallback {
                override fun onCreateOrder(outTradeNo: String?) {
                }
                override fun onQrOrder(qrUrl: String?, qrBitmap: Bitmap?) {
                }
                override fun onSuccess(outTradeNo: String?) {
                    if(outTradeNo != null){
                        checkOrderLoop(outTradeNo)
                    }
                }
                override fun onFail(factoryOrder: String?, error: String?) {
                    payResult.postValue(false)
                }
            })
    }

    /**
     * Written by checkOrderLoop and cleared by checkOrder once a paid answer arrives.
     */
    private var timer: Timer? = null
    private var timerTask: TimerTask? = null
    /**
     * Each call creates a new Timer and task and stores them in the shared fields.
     */
    fun checkOrderLoop(outTradeNo: String) {
        timer = Timer()
        timerTask = object : TimerTask() {
            override fun run() {
                checkOrder(outTradeNo)
            }
        }
        // The first check runs 2000 ms after scheduling, then every 2000 ms on the Timer's own
        // thread, so results must use postValue.
        timer!!.schedule(timerTask, 2000, 2000)
    }

    /**
     * An unpaid or failed answer posts false but does not stop the loop, so observers can see false
     * several times before true. Only a paid answer (code 0, data 0) cancels the timer.
     */
    fun checkOrder(outTradeNo: String) {
        Log.d("查询结果==", "outTradeNo==${outTradeNo}")
        Payment.getInstance().queryPayStatus(outTradeNo){
            if(it.code == 0 && it.data == 0){
                // payResult becomes true only if the config fetch that follows also succeeds.
                getAdConfig()
                if (timer != null && timerTask != null) {
                    timer?.cancel()
                    timerTask = null
                    timer = null
                }
            }else{
                payResult.postValue(false)
            }
        }
    }

    /**
     * Even after a paid order, a config error posts false.
     */
    private fun getAdConfig(){
        ConfigFactory.getInstance().getConfig(object : FactoryCallBack {
            override fun onSuccess() {
                payResult.postValue(true)
            }

            override fun onError() {
                payResult.postValue(false)
            }
        })
    }
}
