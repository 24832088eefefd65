/*
 * Application that stores itself in a static instance at start-up and then starts CrashReport with
 * a fixed channel.
 */
package cn.com.pelribex.kvstv.base

import android.app.Application
import com.tencent.bugly.crashreport.CrashReport

class KApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // This runs before any screen is created, so generateViewModel in the base classes can
        // read the lateinit instance safely.
        instance = this
        initBugly()
    }

    private fun initBugly() {
        val strategy: CrashReport.UserStrategy = CrashReport.UserStrategy(this)
        strategy.setAppChannel("KDSTv")
        CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID", false, strategy)
    }

    companion object {
        @JvmStatic
        lateinit var instance: KApplication
    }
}
