/*
 * A dialog version of BaseActivity: the subclass inflates the binding and supplies the view model,
 * and the same loading and message observers drive a progress dialog and toasts. In onCreateView
 * the title bar is removed, the binding and model are set up, and the root view goes to initView
 * and is returned to the framework. onStart centres the dialog window and applies the subclass
 * width and height each time it starts. show adds the fragment once and only shows it on later
 * calls, and it commits without state checks.
 */
package cn.com.pelribex.kvstv.base

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import android.widget.Toast
import cn.com.pelribex.kvstv.view.dialog.ProgressDialogFragment

abstract class BaseDialogFragment<T : ViewDataBinding, VM : BaseViewModel> : DialogFragment() {

    private var progressDialogFragment: ProgressDialogFragment? = null

    lateinit var mBinding: T
    lateinit var mModel: VM

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The no-title feature has to be requested before any content is set, so this comes before
        // the binding is inflated.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding = getBinding(inflater)
        mModel = createViewModel()
        // The fragment itself is the lifecycle owner, so these observers stop once it is
        // destroyed.
        mModel.loadingObserver.observe(this, { aBoolean: Boolean? ->
            if (aBoolean!!) {
                showProgress("loading...")
            } else {
                dismissProgress()
            }
        })
        mModel.messageObserver.observe(this, {
            showMessageShort(it)
        })

        val rootView = mBinding.root
        // initView gets the same root view that is then returned as the dialog's content.
        initView(rootView)
        return rootView
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart, so the layout params can be changed here and not in
        // onCreateView.
        val window = dialog!!.window
        val wl = window!!.attributes
        //居中显示
        wl.gravity = Gravity.CENTER
        // The subclass values are used as given for the window params, so they can be pixel sizes
        // or the LayoutParams constants MATCH_PARENT and WRAP_CONTENT.
        wl.width = getDialogWidth()
        wl.height = getDialogHeight()
        // The params are assigned back to the window so the changed gravity and size take effect.
        window.attributes = wl
        //设置片段的背景
        window.setBackgroundDrawable(ColorDrawable(0))
    }

    /**
     * @describe 子类如果要使用ViewModel 一定在createViewModel 中new 一个ViewModel 出来
     */
    protected abstract fun createViewModel(): VM

    protected abstract fun getBinding(inflater: LayoutInflater): T

    protected abstract fun initView(root: View)

    abstract fun getDialogWidth(): Int

    abstract fun getDialogHeight(): Int

    /**
     * 使用该方法生成ViewModel
     */
    fun generateViewModel(vm: Class<VM>): VM {
        return ViewModelProvider(this, ViewModelFactory(KApplication.instance)).get(vm)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        val transaction = manager.beginTransaction()
        // If the fragment is already added, it is only shown again; adding the same fragment a
        // second time would fail.
        if (this.isAdded) {
            transaction.show(this)
        } else {
            transaction.add(this, tag)
        }
        // commitAllowingStateLoss does not throw when show is called after the host has saved its
        // state.
        transaction.commitAllowingStateLoss()
    }

    fun showProgress(msg: String) {
        // A dialog still showing is dismissed first, so dismissProgress always leaves none.
        progressDialogFragment?.dismissAllowingStateLoss()
        progressDialogFragment = ProgressDialogFragment()
        progressDialogFragment!!.setMessage(if (TextUtils.isEmpty(msg)) "loading..." else msg)
        // The child fragment manager ties the progress dialog to this dialog fragment and not to
        // the hosting activity.
        progressDialogFragment!!.show(childFragmentManager, "ProgressDialogFragment")
    }

    fun dismissProgress() {
        progressDialogFragment?.dismissAllowingStateLoss()
    }

    fun showMessageShort(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    fun showMessageLong(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }
}
