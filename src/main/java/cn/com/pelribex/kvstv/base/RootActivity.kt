/*
 * The window is set to fullscreen, kept on, and has its navigation bar hidden, which every
 * activity built on this class inherits. It also holds the progress dialog and toast helpers that
 * BaseActivity calls from its view model observers. One ProgressDialogFragment field is kept:
 * showProgress replaces it with a new dialog each time, and dismissProgress dismisses the current
 * one.
 */
package cn.com.pelribex.kvstv.base

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import cn.com.pelribex.kvstv.view.dialog.ProgressDialogFragment

abstract class RootActivity : AppCompatActivity() {
    private var progressDialogFragment: ProgressDialogFragment? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        //屏幕一直亮
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // hideVirtualKey is open, so a subclass that overrides it changes this step for its own
        // screen.
        hideVirtualKey()
    }

    /**
     * 隐藏虚拟导航键
     */
    open fun hideVirtualKey() {
        val attrs: WindowManager.LayoutParams = window.attributes
        // This replaces the whole systemUiVisibility value with the hide-navigation flag alone, so
        // any flags set before are dropped.
        attrs.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        window.attributes = attrs
    }

    fun showProgress(msg: String) {
        // A dialog still showing is dismissed first, so dismissProgress always leaves none.
        progressDialogFragment?.dismissAllowingStateLoss()
        progressDialogFragment = ProgressDialogFragment()
        // An empty message falls back to the default text, so showProgress("") displays
        // "loading...".
        progressDialogFragment!!.setMessage(if (TextUtils.isEmpty(msg)) "loading..." else msg)
        progressDialogFragment!!.show(supportFragmentManager, "ProgressDialogFragment")
    }

    fun dismissProgress() {
        progressDialogFragment?.dismissAllowingStateLoss()
    }

    fun showMessageShort(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    fun showMessageLong(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }
}
