/*
 * Uploads logs through a single RxJava chain. The chain checks, zips the log file, builds a
 * FeedBackInfo and sends it through LogFeedBackManager. loadingObserver is set to true at the
 * start and back to false on either outcome. messageObserver receives the success text or the
 * error message. The work runs on the io scheduler and results come back on the main thread, with
 * the observer registered in composite.
 */
package cn.com.pelribex.kvstv.page.setting

import android.app.Application

import cn.com.pelribex.kvstv.base.BaseViewModel
import cn.com.pelribex.kvstv.model.log.UploadLogModel
import cn.com.pelribex.kvstv.model.rx.SimpleObserver
import cn.com.pelribex.kvstv.utils.DebugLog
import cn.com.pelribex.kvstv.utils.VersionUtil

import com.pelribex.logfeedback.FeedBackInfo
import com.pelribex.logfeedback.LogFeedBackManager

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SettingViewModel(application: Application) : BaseViewModel(application) {
    var uploadLogModel: UploadLogModel = UploadLogModel()
    fun uploadLog(message: String) {
        loadingObserver.value = true
        // The next map ignores whatever checkUpload emits. If checkUpload errors, zipping and
        // upload never run.
        uploadLogModel.checkUpload()
                .map {
                    uploadLogModel.zipLogFile()
                }
                .map {
                    // it is the zipped file from the previous step. Its path becomes the
                    // attachment, and the typed text becomes the feedback note.
                    getFeedbackInfo(it.path, message)
                }
                .flatMap {
                    upload(it)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : SimpleObserver<Boolean>(composite) {
                    override fun onNext(t: Boolean) {
                        DebugLog.e("")
                        loadingObserver.value = false
                        messageObserver.value = "上传成功"
                        // The local log is deleted only after a confirmed upload. On any error it
                        // is kept.
                        uploadLogModel.deleteLog()
                    }

                    override fun onError(e: Throwable) {
                        DebugLog.e("")
                        e.printStackTrace()
                        loadingObserver.value = false
                        // The exception message is shown as it is and may be null.
                        messageObserver.value = e.message
                    }
                })
    }

    private fun getFeedbackInfo(filePath: String, message: String): FeedBackInfo {
        return FeedBackInfo(VersionUtil.getAppVersion(), "", "备餐TV", "KVSTV", "反馈:$message", filePath)
    }


    private fun upload(info: FeedBackInfo): Observable<Boolean> {
        // Wraps the callback API in an Observable. Finishing emits true and then completes, while
        // failure emits an Exception carrying errMsg. The subscriber sees exactly one of these
        // outcomes.
        return Observable.create<Boolean> { emitter ->
            LogFeedBackManager.getInstance().uploadLog(info, object : LogFeedBackManager.OnUploadListener {
                override fun onUploadFinish(listener: LogFeedBackManager.OnUploadListener) {
                    DebugLog.e("")
                    emitter.onNext(true)
                    emitter.onComplete()
                }

                override fun onUploadFailed(listener: LogFeedBackManager.OnUploadListener, errCode: Int, errMsg: String) {
                    DebugLog.e("")
                    emitter.onError(Exception(errMsg))
                }
            })
        }
    }
}
