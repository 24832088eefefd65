/*
 * Checks HomeActivity under Robolectric, starting with a launch that has permissions granted. That
 * launch must make the app folders, start DelLogIntentService, show the saved title, six-column
 * grids, grey status icons and the default logo, and dispose what the activity subscribed to on
 * destroy. With the permission request denied it must start nothing and set up no lists. Its
 * loading dialog must show its text and go away after a dismissal.
 */
package cn.com.pelribex.kvstv.page.main

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import cn.com.pelribex.kvstv.Constants
import cn.com.pelribex.kvstv.R
import cn.com.pelribex.kvstv.grantPermissions
import cn.com.pelribex.kvstv.launchHome
import cn.com.pelribex.kvstv.model.log.DelLogIntentService
import cn.com.pelribex.kvstv.utils.SettingPreference
import cn.com.pelribex.kvstv.waitUntil
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    private val grey = PorterDuffColorFilter(0xFF888888.toInt(), PorterDuff.Mode.SRC_IN)

    @Test
    fun startsWithPermissionsGranted() {
        // Removing the root folder first means the folder check below proves that the launch
        // created them.
        File(Constants.DIR_ROOT).deleteRecursively()
        grantPermissions()
        // The title is set before launch, so the title shown must come from the preference.
        SettingPreference.setTvTitle("一号厨房")
        val controller = launchHome()
        val activity = controller.get()
        val binding = activity.mBinding

        Constants.initialFolders.forEach { assertTrue(it, File(it).isDirectory) }
        // nextStartedService takes the next service start that Robolectric recorded for the
        // activity.
        assertEquals(DelLogIntentService::class.java.name, shadowOf(activity).nextStartedService.component!!.className)
        assertEquals("一号厨房", binding.tvTitle.text.toString())
        assertEquals(6, (binding.rvItems1.layoutManager as GridLayoutManager).spanCount)
        assertEquals(6, (binding.rvItems2.layoutManager as GridLayoutManager).spanCount)
        // No pad or cy server runs in this test, so both status icons must stay grey.
        assertEquals(grey, binding.ivPadStatus.colorFilter)
        assertEquals(grey, binding.ivCyStatus.colorFilter)
        // no logo yet: the default one shows
        waitUntil { binding.ivLogo.drawable != null }
        assertEquals(R.drawable.ic_def_logo, shadowOf(binding.ivLogo.drawable).createdFromResId)
        assertEquals(View.GONE, binding.llSetting.visibility)
        // without the logo folder no logo is named
        File(Constants.DIR_LOGO).delete()
        activity.mModel.loadLogo()
        assertEquals("", activity.mModel.showLogo.value)
        // what the activity subscribed to ends with it
        val subscription = Observable.never<Any>().subscribe()
        activity.addDisposable(subscription)
        controller.pause().stop().destroy()
        assertTrue(subscription.isDisposed)
    }

    @Test
    fun staysIdleWithoutPermissions() {
        val activity = launchHome().get()
        // the user denies the request
        val request = activity.supportFragmentManager.findFragmentByTag("RxPermissions")!!
        request.onRequestPermissionsResult(42, arrayOf(Manifest.permission.READ_PHONE_STATE), intArrayOf(PackageManager.PERMISSION_DENIED))
        waitUntil { true }
        assertNull(shadowOf(activity).nextStartedService)
        // A null layout manager shows that the lists were never set up.
        assertNull(activity.mBinding.rvItems1.layoutManager)
    }

    @Test
    fun loadingDialogShowsItsMessage() {
        val activity = launchHome().get()
        activity.showProgress("正在上传")
        // The fragment is shown through a transaction, so the test waits until it is visible.
        waitUntil { activity.supportFragmentManager.findFragmentByTag("ProgressDialogFragment")?.isVisible == true }
        val dialog = (activity.supportFragmentManager.findFragmentByTag("ProgressDialogFragment") as DialogFragment).dialog!!
        assertEquals("正在上传", dialog.findViewById<TextView>(R.id.tv_message).text.toString())
        // a second signal before the dismissal leaves no dialog behind
        activity.showProgress("正在上传")
        activity.dismissProgress()
        waitUntil { activity.supportFragmentManager.findFragmentByTag("ProgressDialogFragment") == null }
    }
}
