/*
 * Shows a fixed-size settings dialog where the user can switch the use mode, upload logs with a
 * typed note, or close it. The front and back toggles write the mode to SettingPreference right
 * away. On close, the dialog compares the stored mode with oldMode and tells the listener whether
 * it changed. The log upload is passed to SettingViewModel, which reports the result through its
 * own observers.
 */
package cn.com.pelribex.kvstv.page.setting

import android.view.LayoutInflater
import android.view.View

import cn.com.pelribex.kvstv.R
import cn.com.pelribex.kvstv.base.BaseDialogFragment
import cn.com.pelribex.kvstv.databinding.FragmentDlgSettingBinding
import cn.com.pelribex.kvstv.utils.ClickUtil
import cn.com.pelribex.kvstv.utils.SettingPreference

import io.reactivex.functions.Consumer

class SettingDialog : BaseDialogFragment<FragmentDlgSettingBinding, SettingViewModel>() {

    /**
     * Read when the dialog object is built, before any toggle in it is clicked. The close check
     * compares against this starting value.
     */
    var oldMode: Int = SettingPreference.getUseMode()

    var onCloseListener: OnCloseListener? = null


    override fun getBinding(inflater: LayoutInflater): FragmentDlgSettingBinding {
        return FragmentDlgSettingBinding.inflate(inflater)
    }

    override fun createViewModel(): SettingViewModel {
        return generateViewModel(SettingViewModel::class.java)
    }

    override fun getDialogHeight(): Int {
        return resources.getDimensionPixelSize(R.dimen.setting_dlg_height)
    }

    override fun getDialogWidth(): Int {
        return resources.getDimensionPixelSize(R.dimen.setting_dlg_width)
    }

    override fun initView(view: View) {
        // Focus moves off the log field onto the close button, so the dialog opens with the close
        // button focused.
        mBinding.etLog.clearFocus()
        mBinding.ivClose.requestFocus()
        ClickUtil.throttleRx(mBinding.ivClose, Consumer<Any> {
            val newMode: Int = SettingPreference.getUseMode()
            if (onCloseListener != null) {
                // This is true only if the saved mode differs from the starting one. Switching to
                // back and then to front again reports false.
                onCloseListener?.onClose(newMode != oldMode)
            }
            // Dismisses even if the host's state is already saved, instead of throwing.
            dismissAllowingStateLoss()
        })

        ClickUtil.throttleRx(mBinding.btnLog, Consumer<Any> {
            mModel.uploadLog(mBinding.etLog.text.toString())
        })
        // use mode: 1 = front, 2 = back
        val mode = SettingPreference.getUseMode()
        // A stored value other than 1 or 2 leaves both toggles unselected.
        if (mode == 1) {
            mBinding.tvBack.isSelected = false
            mBinding.tvFront.isSelected = true
        } else if (mode == 2) {
            mBinding.tvBack.isSelected = true
            mBinding.tvFront.isSelected = false
        }
        ClickUtil.throttleRx(mBinding.tvBack, Consumer<Any> {
            // Clicking the toggle that is already selected does nothing. The preference is written
            // only on a real switch.
            if (!mBinding.tvBack.isSelected) {
                mBinding.tvBack.isSelected = true
                mBinding.tvFront.isSelected = false
                SettingPreference.setUseMode(2)
            }
        })

        ClickUtil.throttleRx(mBinding.tvFront, Consumer<Any> {
            if (!mBinding.tvFront.isSelected) {
                mBinding.tvFront.isSelected = true
                mBinding.tvBack.isSelected = false
                SettingPreference.setUseMode(1)
            }
        })
    }


    interface OnCloseListener {
        fun onClose(isModeChanged: Boolean)
    }
}
