/*
 * Binds the subclass layout with data binding, gets the view model from the subclass, and sends
 * the model's loading and message LiveData to RootActivity's progress dialog and toast. onCreate
 * fills mBinding and mModel before it calls initView and then initData, so both can use them.
 * onResume, onPause and onDestroy are passed on to the model, and the Rx subscriptions are cleared
 * on destroy. The startPage helpers put a Bundle under KEY_BUNDLE, and the opened activity reads
 * it back through getIntentBundle.
 */
package cn.com.pelribex.kvstv.base

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class BaseActivity<T : ViewDataBinding, VM : BaseViewModel> : RootActivity() {
    companion object {
        /**
         * The startPage helpers write the bundle under this key and getIntentBundle reads it, so
         * both sides depend on this one value.
         */
        const val KEY_BUNDLE = "bundle"
    }

    lateinit var mBinding: T
    lateinit var mModel: VM

    /**
     * Collects the subscriptions passed to addDisposable so that onDestroy can end them all at
     * once with this activity.
     */
    var compositeDisposable: CompositeDisposable = CompositeDisposable()

    fun addDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run first because mBinding is lateinit, and reading it in initView before this
        // assignment would throw.
        mBinding = DataBindingUtil.setContentView(this, getContentView())

        mModel = createViewModel()
        // The observer is bound to this activity's lifecycle; true opens the progress dialog with
        // "loading..." and false dismisses it.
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

        initView()
        initData()
    }

    /**
     * @describe 子类如果要使用ViewModel 一定在createViewModel 中new 一个ViewModel 出来
     */
    protected abstract fun createViewModel(): VM

    abstract fun getContentView(): Int

    protected abstract fun initView()

    protected abstract fun initData()

    /**
     * 使用该方法生成ViewModel
     */
    fun generateViewModel(vm: Class<VM>): VM {
        // ViewModelProvider keeps one instance per class in this activity's store, so repeated
        // calls with the same class return the same model.
        return ViewModelProvider(this, ViewModelFactory(KApplication.instance)).get(vm)
    }

    override fun onDestroy() {
        // The model is told first, while the activity is still alive, and the disposables are
        // cleared before the framework tears the activity down.
        mModel.onDestroy()
        compositeDisposable.clear()
        super.onDestroy()
    }

    open fun <AC> startPage(target: Class<AC>) {
        startActivity(Intent().setClass(this, target))
    }

    open fun <AC> startPage(target: Class<AC>, bundle: Bundle) {
        val intent = Intent().setClass(this, target)
        intent.putExtra(KEY_BUNDLE, bundle)
        startActivity(intent)
    }

    /**
     * The requestCode comes back with the result, and the target reads the bundle with
     * getIntentBundle.
     */
    open fun <AC> startPageForResult(target: Class<AC>, bundle: Bundle, requestCode: Int) {
        val intent = Intent().setClass(this, target)
        intent.putExtra(KEY_BUNDLE, bundle)
        startActivityForResult(intent, requestCode)
    }

    open fun getIntentBundle(): Bundle? {
        return getIntentBundle(intent)
    }

    open fun getIntentBundle(intent: Intent): Bundle? {
        // Returns null when no bundle was attached, for example when the page was opened with the
        // one-argument startPage.
        return intent.getBundleExtra(KEY_BUNDLE)
    }

    override fun onResume() {
        super.onResume()
        mModel.onResume()
    }

    override fun onPause() {
        super.onPause()
        mModel.onPause()
    }
}
