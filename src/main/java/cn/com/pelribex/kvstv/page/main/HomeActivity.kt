/*
 * Runs a TV home screen. Once storage and phone-state permissions are granted, it either opens a
 * settings dialog first or builds the screen at once; it then binds view-model LiveData to the
 * views and starts a socket whenever the network reports connected. Two horizontal grids act as a
 * double buffer: new lists go into the hidden one, which fades in while the visible one fades out
 * and becomes GONE. The visibility of rvItems1 therefore decides which index is foreground. Two
 * status icons are tinted green or grey, one for the socket (pad) and one for the Cy connection.
 */
package cn.com.pelribex.kvstv.page.main

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.PorterDuff
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.pelribex.kvstv.R
import cn.com.pelribex.kvstv.base.AppGlide
import cn.com.pelribex.kvstv.base.BaseActivity
import cn.com.pelribex.kvstv.databinding.ActivityMainBinding
import cn.com.pelribex.kvstv.model.log.DelLogIntentService
import cn.com.pelribex.kvstv.model.socket.SocketManager
import cn.com.pelribex.kvstv.model.socket.SocketObserver
import cn.com.pelribex.kvstv.model.socket.bean.TvItemBean
import cn.com.pelribex.kvstv.model.socket.request.HomeRequest
import cn.com.pelribex.kvstv.page.setting.SettingDialog
import cn.com.pelribex.kvstv.utils.ClickUtil
import cn.com.pelribex.kvstv.utils.DebugLog
import cn.com.pelribex.kvstv.utils.SettingPreference
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

class HomeActivity: BaseActivity<ActivityMainBinding, HomeViewModel>() {

    /**
     * Kept so that a second request is ignored while the dialog is still showing.
     */
    private var settingDialog: SettingDialog? = null
    private var wifiReceiver: BroadcastReceiver? = null

    /**
     * Parallel lists filled in initCreate: index 0 is rvItems1 with the first adapter and index 1
     * is rvItems2 with the second, as the index helpers below expect.
     */
    private val recyclerViews = mutableListOf<RecyclerView>()
    private val itemAdapters = mutableListOf<ItemListAdapter>()

    /**
     * Both icons start grey until the socket or the view model reports a connection.
     */
    override fun initView() {
        turnPadStatus(false)
        turnCyStatus(false)
    }

    override fun getContentView(): Int {
        return R.layout.activity_main
    }

    override fun createViewModel(): HomeViewModel {
        return generateViewModel(HomeViewModel::class.java)
    }

    /**
     * If any permission is refused the result is false and the screen is never built; an error in
     * the request finishes the activity instead.
     */
    override fun initData() {
        val rxPermissions = RxPermissions(this)
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it) {
                    pageStart()
                }
            }, {
                it.printStackTrace()
                finish()
            })
    }

    private fun pageStart() {
        if (mModel.needSelectMode()) {
            showSetting(true)
        } else {
            initCreate()
        }
    }

    /**
     * With isInit true, closing the dialog builds the screen whatever isModeChanged says;
     * otherwise closing only asks the view model to reconnect Cy.
     */
    private fun showSetting(isInit: Boolean) {
        if (settingDialog != null && settingDialog!!.isVisible) {
            return
        }
        settingDialog = SettingDialog().apply {
            onCloseListener = object : SettingDialog.OnCloseListener {
                override fun onClose(isModeChanged: Boolean) {
                    if (isInit) {
                        initCreate()
                    } else {
                        this@HomeActivity.mModel.reconnectCy()
                    }
                }
            }
        }
        settingDialog?.show(supportFragmentManager, "SettingDialog")
    }

    /**
     * Reached either directly from pageStart or from closing the first settings dialog; it must
     * run before loadData, because loadData's observers index into recyclerViews and itemAdapters.
     */
    private fun initCreate() {
        mBinding.model = mModel
        mModel.createFiles()

        startService(Intent(this, DelLogIntentService::class.java))
        mModel.updateSettingVisibility()
        mBinding.tvTitle.text = SettingPreference.getTvTitle()
        // Passes an opaque colour as a packed ARGB int, a width of 10 and a two-value pattern to
        // the custom line view.
        mBinding.lineView.setLineAttribute(
            0xFF9C7245.toInt(), 10f,
            floatArrayOf(30f, 0f)
        )
        recyclerViews.add(mBinding.rvItems1)
        recyclerViews.add(mBinding.rvItems2)
        itemAdapters.add(ItemListAdapter())
        itemAdapters.add(ItemListAdapter())
        ClickUtil.throttleRx(mBinding.llSetting, Consumer<Any> {
            showSetting(false)
        })
        // With six spans and horizontal orientation, each column holds six rows, and items fill
        // one column top to bottom before moving to the next.
        mBinding.rvItems1.layoutManager = GridLayoutManager(this, 6).apply {
            orientation = GridLayoutManager.HORIZONTAL
        }
        mBinding.rvItems1.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                val position = parent.getChildAdapterPosition(view)
                // Integer division gives the column: positions 0 to 5 give 0 and keep no offset,
                // while position 6 gives 1. If the margin is 20px and the width is 4px, that item
                // gets a 44px left offset.
                if (position / 6 >= 1) {
                    // columns after the first leave room for the center line
                    outRect.left = resources.getDimensionPixelSize(R.dimen.center_line_margin_hor) * 2 +
                            resources.getDimensionPixelSize(R.dimen.center_line_width)
                }
            }
        })

        mBinding.rvItems2.layoutManager = GridLayoutManager(this, 6).apply {
            orientation = GridLayoutManager.HORIZONTAL
        }
        mBinding.rvItems2.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                val position = parent.getChildAdapterPosition(view)
                if (position / 6 >= 1) {
                    // columns after the first leave room for the center line
                    outRect.left = resources.getDimensionPixelSize(R.dimen.center_line_margin_hor) * 2 +
                            resources.getDimensionPixelSize(R.dimen.center_line_width)
                }
            }
        })
        loadData()
    }

    private fun loadData() {
        // Observers are registered before loadLogo and initCyData, so the first values they emit
        // reach the views.
        mModel.showSetting.observe(this, Observer {
            showSetting(false)
        })
        mModel.turnCyStatus.observe(this, Observer {
            turnCyStatus(it)
        })
        mModel.showLogo.observe(this, Observer {
            showLogo(it)
        })
        mModel.loadLogo()
        mModel.showListData.observe(this, Observer {
            showListData(it)
        })
        mModel.updateListData.observe(this, Observer {
            // Updates replace the visible grid's contents in place, with no fade.
            updateItemList(getForegroundIndex(), it)
        })
        // Deferred with post, so the network listener and the first Cy load start after the
        // current main-thread work and not inside initCreate.
        mBinding.clTitleLeft.post {
            listenWifi()
            mModel.initCyData()
        }
    }

    private fun showLogo(path: String) {
        AppGlide.with(this)
            .load(path)
            .error(R.drawable.ic_def_logo)
            .into(mBinding.ivLogo)
    }

    /**
     * Example: while rvItems1 is visible, the list goes to adapter 1; rvItems1 fades out over one
     * second and is then set GONE, while rvItems2 fades in. From then on index 1 is the
     * foreground.
     */
    private fun showListData(itemList: List<TvItemBean>) {
        // The hidden grid is filled before the fade so that it appears already holding the new
        // items.
        updateItemList(getBackgroundIndex(), itemList)
        recyclerViews[getForegroundIndex()].startAnimation(getDisappearAnim(recyclerViews[getForegroundIndex()]))
        recyclerViews[getBackgroundIndex()].startAnimation(getAppearAnim())
        recyclerViews[getBackgroundIndex()].visibility = View.VISIBLE
    }

    /**
     * On first use the adapter gets clTitleRight's current width and is attached. Later calls only
     * notify a change, so itemWidth keeps that first width.
     */
    private fun updateItemList(index: Int, list: List<TvItemBean>) {
        DebugLog.e("index=$index, size=${list.size}")
        itemAdapters[index].setList(list)
        if (recyclerViews[index].adapter == null) {
            itemAdapters[index].apply {
                itemWidth = mBinding.clTitleRight.width
            }
            recyclerViews[index].adapter = itemAdapters[index]
        } else {
            itemAdapters[index].notifyDataSetChanged()
        }
    }

    /**
     * CONNECTIVITY_ACTION is a sticky broadcast, so registering can deliver the current state at
     * once. Every connected event calls startSocket again, which replaces the observer and calls
     * startWork again.
     */
    private fun listenWifi() {
        wifiReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                DebugLog.e(intent.action)
                when (intent.action) {
                    ConnectivityManager.CONNECTIVITY_ACTION -> {
                        val connectivity = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        // activeNetworkInfo is null when no network is active, and the socket is
                        // then left alone.
                        if (connectivity.activeNetworkInfo != null) {
                            val info: NetworkInfo = connectivity.activeNetworkInfo
                            if (info.isConnected) {
                                DebugLog.e("isConnected")
                                startSocket()
                            }
                        }
                    }
                }
            }
        }
        val filter = IntentFilter()
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        registerReceiver(wifiReceiver, filter)
    }

    /**
     * SRC_IN keeps the icon's shape and replaces its colour: green when on, grey when off.
     */
    private fun turnCyStatus(isOn: Boolean) {
        if (isOn) {
            mBinding.ivCyStatus.setColorFilter(0xFF00FF00.toInt(), PorterDuff.Mode.SRC_IN)
        } else {
            mBinding.ivCyStatus.setColorFilter(0xFF888888.toInt(), PorterDuff.Mode.SRC_IN)
        }
    }

    private fun turnPadStatus(isOn: Boolean) {
        if (isOn) {
            mBinding.ivPadStatus.setColorFilter(0xFF00FF00.toInt(), PorterDuff.Mode.SRC_IN)
        } else {
            mBinding.ivPadStatus.setColorFilter(0xFF888888.toInt(), PorterDuff.Mode.SRC_IN)
        }
    }

    private fun startSocket() {
        // The observer turns socket events into the pad icon state, the title text and view-model
        // updates.
        SocketManager.getInstance().setSocketObserver(object : SocketObserver {
            override fun onConnected() {
                turnPadStatus(true)
            }

            override fun onDisconnected() {
                turnPadStatus(false)
            }

            // The title is set straight from the request, and the full data is passed to the view
            // model, which may emit a new list.
            override fun onHomeDataReceived(data: HomeRequest) {
                mBinding.tvTitle.text = data.title
                mModel.dispatchSocketHomeData(data)
            }

            override fun onLogoChanged() {
                DebugLog.e("")
                mModel.loadLogo()
            }
        })
        SocketManager.getInstance().startWork()
    }


    /**
     * Both index helpers read only rvItems1's visibility, so an index flips only when a disappear
     * animation sets a grid GONE.
     */
    private fun getForegroundIndex(): Int {
        return if (mBinding.rvItems1.visibility == View.VISIBLE) 0 else 1
    }

    private fun getBackgroundIndex(): Int {
        return if (mBinding.rvItems1.visibility == View.VISIBLE) 1 else 0
    }

    /**
     * Setting the view GONE when the fade ends is what swaps foreground and background for the
     * next showListData.
     */
    private fun getDisappearAnim(disappearView: View): Animation {
        val anim = AlphaAnimation(1f, 0f)
        anim.duration = 1000
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                disappearView.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
        return anim
    }

    /**
     * This animation has no listener; showListData sets the view VISIBLE itself.
     */
    private fun getAppearAnim(): Animation {
        val anim = AlphaAnimation(0f, 1f)
        anim.duration = 1000
        return anim
    }

    /**
     * The receiver is unregistered only if listenWifi ran, because it is null until then.
     */
    override fun onDestroy() {
        super.onDestroy()
        SocketManager.getInstance().destroy()
        wifiReceiver?.run {
            unregisterReceiver(this)
        }
    }
}
