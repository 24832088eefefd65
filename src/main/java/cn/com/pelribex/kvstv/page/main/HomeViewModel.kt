/*
 * Drives the home screen's item board. Item lists come either from a socket HomeRequest or from
 * polling the Cy server every 6 seconds. Both sources end in handlePages, which splits the list
 * into pages of 12, stores them in pageDatas and totalPage, and publishes them through LiveData
 * and observable fields. createPageScroll then rotates currentPage on a timer; onPause stops that
 * timer, and onResume restarts it only when isScrollPage is set. The display fields
 * (makingVisibility, priceVisibility, priceGravity) are copied onto every item during conversion,
 * so updateSettingVisibility or cyToTvItems must set them first.
 */
package cn.com.pelribex.kvstv.page.main

import android.annotation.SuppressLint
import android.app.Application
import android.text.TextUtils
import android.view.Gravity
import android.view.View

import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData

import cn.com.pelribex.kvstv.Constants
import cn.com.pelribex.kvstv.base.BaseViewModel
import cn.com.pelribex.kvstv.model.http.ResponseFlatMap
import cn.com.pelribex.kvstv.model.http.TvHttpClient
import cn.com.pelribex.kvstv.model.http.bean.KitchenItemResponse
import cn.com.pelribex.kvstv.model.log.KLogger
import cn.com.pelribex.kvstv.model.rx.SimpleObserver
import cn.com.pelribex.kvstv.model.socket.bean.TvItemBean
import cn.com.pelribex.kvstv.model.socket.request.HomeRequest
import cn.com.pelribex.kvstv.utils.DebugLog
import cn.com.pelribex.kvstv.utils.FormatUtil
import cn.com.pelribex.kvstv.utils.SettingPreference

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.io.File
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * 主页的数据加载和管理
 */
class HomeViewModel @SuppressLint("CheckResult") constructor(application: Application) : BaseViewModel(application) {
    var showLogo = MutableLiveData<String>()
    var showSetting = MutableLiveData<Boolean>()
    var showListData = MutableLiveData<List<TvItemBean>>()
    var updateListData = MutableLiveData<List<TvItemBean>>()
    /**
     * Set to true after each successful server poll and to false after each failed one.
     */
    var turnCyStatus = MutableLiveData<Boolean>()
    var cyStatusVisibility = ObservableInt()

    //分页内容
    private var totalPage: Int = 0
    /**
     * Zero-based index into pageDatas; it wraps back to 0 after the last page.
     */
    private var currentPage: Int = 0
    /**
     * Holds one list per page, each with at most MAX_PAGE_SIZE items; after handlePages its size
     * equals totalPage.
     */
    private var pageDatas = ArrayList<MutableList<TvItemBean>>()

    //分页UI显示
    var pageText = ObservableField<String>()
    var priceText = ObservableField<String>()
    var makingVisibility = ObservableInt()
    var priceVisibility = ObservableInt()
    var priceGravity = ObservableInt()
    /**
     * Starts as GONE until updateSettingVisibility runs.
     */
    var settingVisibility: ObservableInt = ObservableInt(View.GONE)

    /**
     * Set by initPages only when there is more than one page, so onResume restarts the timer only
     * then.
     */
    private var isScrollPage = false

    var pageScrollDisposable: Disposable? = null


    /**
     * The 6-second polling timer; connectToCy and the non-kitchen socket path null it, and
     * dispatchSocketHomeData treats null as a reason to reconnect.
     */
    var requestIntervalDisposable: Disposable? = null
    /**
     * Non-null while a server request is in flight, which makes it act as a busy flag for
     * requestServer.
     */
    var requestServerDisposable: Disposable? = null

    companion object {
        private const val MAX_PAGE_SIZE = 12    //每页最大可显示个数
    }

    /**
     * 创建目录
     */
    fun createFiles() {
        // mkdir creates only the last path segment, so each folder's parent must already exist.
        Constants.initialFolders.forEach {
            val dir = File(it)
            if (!dir.exists()) {
                dir.mkdir()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (isScrollPage) {
            createPageScroll()
        }
    }

    override fun onPause() {
        super.onPause()
        pageScrollDisposable?.dispose()
    }

    override fun onDestroy() {
        super.onDestroy()
        pageScrollDisposable?.dispose()
        requestIntervalDisposable?.dispose()
        requestServerDisposable?.dispose()
    }

    /**
     * Runs at startup from saved settings; it connects only when a Cy address has been stored.
     */
    fun initCyData() {
        // 读取是否需要连接出品屏
        val supportCy = isSupportCy()
        KLogger.log("HOME", "initCyData isSupportCy=${supportCy}")
        if (supportCy) {
            cyStatusVisibility.set(View.VISIBLE)
            val cyIp = SettingPreference.getCyIp()
            if (!TextUtils.isEmpty(cyIp)) {
                connectToCy(cyIp)
            }
        } else {
            cyStatusVisibility.set(View.GONE)
        }
    }

    fun dispatchSocketHomeData(data: HomeRequest) {
        SettingPreference.setTvTitle(data.title)
        SettingPreference.setPageTime(data.pageTime)
        SettingPreference.setSupportCy(data.isSupportCy)
        updateSettingVisibility()

        if (data.isSupportCy) {
            cyStatusVisibility.set(View.VISIBLE)
            val cyIp = SettingPreference.getCyIp()
            // The old address is read before the new one is saved so the check below can spot a
            // change; a reconnect happens when the address differs or no polling timer exists.
            SettingPreference.setCyIp(data.cyIp)
            // Use mode -1 opens the settings instead of connecting; the new address is still saved
            // for later. Polling also starts again when kitchen mode comes back on.
            if (SettingPreference.getUseMode() == -1) {
                showSetting.value = true
            } else if (data.cyIp != cyIp || requestIntervalDisposable == null) {
                // 切换连接的出品屏
                connectToCy(data.cyIp)
            }
        } else {
            cyStatusVisibility.set(View.GONE)
            // Without kitchen mode the socket's items are shown, so the Cy server is no longer polled.
            requestIntervalDisposable?.dispose()
            requestServerDisposable?.dispose()
            requestIntervalDisposable = null
            requestServerDisposable = null
            parseSocketItems(data)
        }
    }

    @SuppressLint("CheckResult")
    private fun parseSocketItems(data: HomeRequest) {
        KLogger.log("HOME", "parseSocketItems")
        val itemList = data.itemList
        // Socket items keep their own content and only receive the current display fields before
        // paging.
        socketToTvItems(itemList)
                .compose(applySchedulers())
                .subscribe(object : SimpleObserver<List<TvItemBean>>(composite) {
                    override fun onNext(t: List<TvItemBean>) {
                        // The socket's own pageTime is used here, not the clamped stored value.
                        handlePages(t, data.pageTime)
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                    }
                })
    }

    fun reconnectCy() {
        // Reconnects to the last saved address, for example after a failed poll.
        connectToCy(SettingPreference.getCyIp())
    }

    @SuppressLint("CheckResult")
    @Synchronized
    private fun connectToCy(ip: String) {
        KLogger.log("HOME", "connectToCy ip=${ip}")
        DebugLog.e(ip)
        // Both subscriptions are stopped before the base URL changes, so no earlier timer or
        // request keeps running against the old address.
        requestIntervalDisposable?.dispose()
        requestServerDisposable?.dispose()
        requestIntervalDisposable = null
        requestServerDisposable = null

        // The first connection sets the base URL; later ones tell the existing client instance
        // about the change.
        if (TvHttpClient.getBaseUrl() == null) { //第一次连接
            TvHttpClient.setBaseUrl(ip)
        } else {
            TvHttpClient.getInstance().onBaseUrlChanged(ip)
        }
        // Polling starts at once, because the interval's initial delay is 0.
        loadItemsFromServer()
    }

    /**
     * 刷新分页
     */
    @Synchronized
    fun handlePages(list: List<TvItemBean>?, pageTime: Long) {
        // Example: 25 items give (24)/12+1 = 3 pages, 12 give 1 and 13 give 2. An empty list still
        // gives one page.
        val pageSize: Int = if (list == null || list.isEmpty()) {
            1
        } else {
            (list.size - 1) / MAX_PAGE_SIZE + 1
        }
        // With an unchanged page count, pages are replaced in place, so currentPage and the
        // running timer keep going.
        val isUpdatePage = pageSize == totalPage  //(可能会出现总条数不清变但是页数是对的）
        if (!isUpdatePage) {
            pageDatas.clear()
        }
        totalPage = pageSize
        for (i in 0 until pageSize) {
            val pageContents: MutableList<TvItemBean> = ArrayList()
            for (j in i * MAX_PAGE_SIZE until i * MAX_PAGE_SIZE + MAX_PAGE_SIZE) {
                // For an empty list, j starts at 0 and breaks at once, which leaves one empty
                // page.
                if (j >= list?.size!!) {
                    break
                }
                pageContents.add(list[j])
            }
            if (isUpdatePage) {
                pageDatas[i] = pageContents
            } else {
                pageDatas.add(pageContents)
            }
        }
        // An update pushes only the current page through updateListData. The full reset through
        // showListData happens in initPages.
        if (isUpdatePage) {
            DebugLog.e("updatePage")
            notifyCurrentPageUpdate()//如果页数没变,更新当前页内容
            //页面切换时间变换
            if (pageTime != SettingPreference.getPageTime()) {
                SettingPreference.setPageTime(pageTime)
                onPageTimeChanged()
            }
        } else {
            DebugLog.e("initPages")
            // No onPageTimeChanged is needed here, because initPages builds a fresh timer from the
            // saved time anyway.
            if (pageTime != SettingPreference.getPageTime()) {
                SettingPreference.setPageTime(pageTime)
            }
            initPages()
        }
    }

    private fun initPages() {
        currentPage = 0
        // pageDatas always has an entry at index 0, since pageSize is at least 1.
        nextPage(currentPage, totalPage, pageDatas[currentPage])
        if (totalPage > 1) {
            isScrollPage = true
            createPageScroll()
        } else {
            isScrollPage = false
            pageScrollDisposable?.dispose()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun nextPage(currentPage: Int, totalPage: Int, data: List<TvItemBean>) {
        // The page number is shown one-based: currentPage 0 of 3 reads "第1页  共3页".
        pageText.set("第" + (currentPage + 1) + "页  共" + totalPage + "页")
        showListData.value = data
    }

    /**
     * 轮播时间变了改变轮播时间
     */
    private fun onPageTimeChanged() {
        createPageScroll()
    }

    /**
     * Clamps the rotation period to at least 3 seconds: 0 or 2 become 3, and 10 stays 10.
     */
    private fun getPageSwitchTime(): Long {
        val pageTime = SettingPreference.getPageTime()
        return if (pageTime < 3) {
            3//任何情况下秒数不能小于3s（相当于一页内容都不给看的秒数不行了！）
        } else {
            pageTime
        }
    }

    private fun createPageScroll() {
        // The previous timer is disposed first, so only one rotation runs at a time.
        pageScrollDisposable?.dispose()
        pageScrollDisposable = Observable
                .interval(getPageSwitchTime(), getPageSwitchTime(), TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    currentPage++
                    if (currentPage >= totalPage) {
                        currentPage = 0
                    }
                    // Catching here keeps the interval alive; an exception thrown in the
                    // subscriber would otherwise end the stream.
                    try {
                        nextPage(currentPage, totalPage, pageDatas[currentPage])
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
    }

    private fun notifyCurrentPageUpdate() {
        //更新当前页
        updateListData.value = pageDatas[currentPage]
    }

    fun loadLogo() {
        //读取LOGO
        val listFiles = File(Constants.DIR_LOGO).listFiles()
        // The first file found in the logo folder is used, and an empty string means there is no
        // logo (also when the folder is missing).
        if (!listFiles.isNullOrEmpty()) {
            showLogo.value = listFiles[0].path
        } else {
            showLogo.value = ""
        }
    }

    @SuppressLint("CheckResult")
    fun loadItemsFromServer() {
        //定时去请求数据,6s请求一次
        requestIntervalDisposable = Observable
                .interval(0, 6, TimeUnit.SECONDS)
                .subscribe {
                    requestServer()
                }
    }

    private fun requestServer() {
        // Example: a request that takes 10 seconds causes the tick at 6 seconds to be dropped, and
        // the next request goes out at 12 seconds.
        if (requestServerDisposable != null) {//避免请求还没回来又去请求
            return
        }
        DebugLog.e("")
        TvHttpClient.getInstance().getService().requestItems()
                .flatMap { response ->
                    ResponseFlatMap.result(response)
                }.flatMap { result -> //转化成tvBean
                    cyToTvItems(result)
                }.compose(applySchedulers())
                .subscribe(object : Observer<List<TvItemBean>> {
                    override fun onSubscribe(d: Disposable) {
                        // The flag is set on subscription, before any response arrives, so
                        // overlapping ticks see it.
                        requestServerDisposable = d
                    }

                    override fun onNext(t: List<TvItemBean>) {
                        // The flag is cleared before paging, so the next tick can request again.
                        requestServerDisposable = null
                        turnCyStatus.value = true
                        handlePages(t, getPageSwitchTime())
                    }

                    override fun onComplete() {

                    }

                    // On failure the flag is cleared so the next tick retries, and the status
                    // LiveData reports the outage.
                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        turnCyStatus.value = false
                        requestServerDisposable = null
                    }

                })
    }

    /**
     * Changes the given beans in place, then emits that same list once and completes.
     */
    private fun socketToTvItems(list: List<TvItemBean>): Observable<List<TvItemBean>> {
        return Observable.create { emitter ->
            for (tvItemBean in list) {
                tvItemBean.makingVisibility = makingVisibility.get()
                tvItemBean.priceVisibility = priceVisibility.get()
                tvItemBean.priceGravity = priceGravity.get()
            }
            emitter.onNext(list)
            emitter.onComplete()
        }
    }

    /**
     * 转换成tvItemBean
     */
    private fun cyToTvItems(response: KitchenItemResponse): ObservableSource<List<TvItemBean>> {
        // The header fields are set before the loop because each item copies priceVisibility and
        // priceGravity from them.
        return ObservableSource<List<TvItemBean>> { observer ->
            val useMode = SettingPreference.getUseMode()
            // Use mode 1 shows a left-aligned price column. Any other mode shows a right-aligned
            // pending column, visible only when the response enables the kitchen.
            if (useMode == 1) {
                priceText.set("价格")
                priceGravity.set(Gravity.LEFT)
                priceVisibility.set(View.VISIBLE)
            } else {
                priceText.set("待出品")
                priceGravity.set(Gravity.RIGHT)
                priceVisibility.set(if (response.isIskitchenEnable) View.VISIBLE else View.GONE)
            }

            val items: MutableList<TvItemBean> = ArrayList()
            for (newItem in response.itemKvsItemList) {
                val tvItemBean = TvItemBean()
                tvItemBean.id = newItem.itemId.toString()
                // A sizeId of -1 leaves the name alone; any other value appends the size, as in
                // "Name(Large)".
                if (newItem.sizeId != -1) {
                    tvItemBean.name = newItem.itemDisplayName + "(" + newItem.sizeName + ")"
                } else {
                    tvItemBean.name = newItem.itemDisplayName
                }
                tvItemBean.makingVisibility = makingVisibility.get()
                tvItemBean.priceVisibility = priceVisibility.get()
                tvItemBean.priceGravity = priceGravity.get()
                if (useMode == 1) {
                    tvItemBean.single = FormatUtil.formatNumber(newItem.stdPrice) + "元" + "/" + newItem.unitName //出售
                    // A member price line appears only for a member price above zero.
                    if (newItem.memberPrice > 0) {
                        tvItemBean.isMember = true
                        tvItemBean.memberPrice = "会员价" + FormatUtil.formatNumber(newItem.memberPrice) + "元" + "/" + newItem.unitName
                    } else {
                        tvItemBean.isMember = false
                    }
                } else {
                    // In non-price modes the single field holds the pending quantity instead of a
                    // price.
                    tvItemBean.single = FormatUtil.formatNumber(newItem.unServeQty) //待出品
                }
                tvItemBean.left = FormatUtil.formatNumber(newItem.restQuantity) //close out;
                tvItemBean.making = FormatUtil.formatNumber(newItem.cookingQty)
                items.add(tvItemBean)
            }
            observer.onNext(items)
            observer.onComplete()
        }
    }

    fun isSupportCy(): Boolean {
        return SettingPreference.isSupportCy()
    }


    /**
     * True when Cy is supported but the use mode is still 0.
     */
    fun needSelectMode(): Boolean {
        val useMode = SettingPreference.getUseMode()
        return (isSupportCy() && useMode == 0)
    }

    /**
     * Without Cy, the price column is reset to a visible, left-aligned price. With Cy, the price
     * fields are left to cyToTvItems.
     */
    fun updateSettingVisibility() {
        if (isSupportCy()) {
            settingVisibility.set(View.VISIBLE)
            makingVisibility.set(View.VISIBLE)
        } else {
            settingVisibility.set(View.GONE)
            makingVisibility.set(View.GONE)
            priceGravity.set(Gravity.LEFT)
            priceText.set("价格")
            priceVisibility.set(View.VISIBLE)
        }
    }
}
