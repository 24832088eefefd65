package cn.com.pelribex.kvstv

import android.Manifest
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.com.pelribex.kvstv.base.KApplication
import cn.com.pelribex.kvstv.databinding.AdapterItemInfoBinding
import cn.com.pelribex.kvstv.page.main.HomeActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.time.Duration

val app: KApplication get() = RuntimeEnvironment.getApplication() as KApplication

/** Data files of the stand-ins. */
fun data(name: String) = File("stubs/data/$name")

fun grantPermissions() = shadowOf(app).grantPermissions(
    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
    Manifest.permission.READ_PHONE_STATE
)

/** Starts the launcher's activity, as the system does. */
fun launchHome(): ActivityController<HomeActivity> {
    val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    check(intent.component!!.className == HomeActivity::class.java.name)
    return Robolectric.buildActivity(HomeActivity::class.java, intent).setup()
}

/** Runs the main looper (and its clock) along with real time until the condition holds. */
fun waitUntil(seconds: Long = 15, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "condition not met in $seconds s" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
        Thread.sleep(25)
    }
}

fun runFor(millis: Long) {
    val end = System.currentTimeMillis() + millis
    waitUntil(millis / 1000 + 1) { System.currentTimeMillis() >= end }
}

/** The connectivity broadcast the system sends when the network comes up. */
fun networkUp() = app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))

/** Today's trace file. */
fun traceFile() = File(Constants.DIR_LOG, SimpleDateFormat("yyyyMMdd").format(Date()) + ".trace")

/** The rows a list shows, as "name|price|member price|making|left" (a hidden view shows as "-"). */
fun rows(list: RecyclerView) = (0 until list.childCount).map {
    val row = list.getChildAt(it).tag as AdapterItemInfoBinding
    listOf(row.tvName, row.tvSingle, row.tvMemberPrice, row.tvMaking, row.tvLeft)
        .joinToString("|") { view -> if (view.visibility == View.VISIBLE) view.text else "-" }
}

/** The list in front (the other one is hidden or fading out). */
fun shownList(activity: HomeActivity) =
    activity.mBinding.run { if (rvItems2.visibility == View.VISIBLE && rvItems2.adapter != null) rvItems2 else rvItems1 }
