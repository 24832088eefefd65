/*
 * Manages the trace log directory for log uploads. checkUpload allows an upload only while today's
 * count is below 3 and the directory has entries. zipLogFile packs the preference file and every
 * log entry into APPLOGS.zip inside that directory, and deleteLog empties the directory and raises
 * the count. The count is kept as a JSON day/time record in SettingPreference and only advances
 * through deleteLog.
 */
package cn.com.pelribex.kvstv.model.log;

import cn.com.pelribex.kvstv.Constants;
import cn.com.pelribex.kvstv.utils.SettingPreference;
import cn.com.pelribex.kvstv.utils.VersionUtil;
import cn.com.pelribex.kvstv.utils.ZipUtils;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class UploadLogModel {

    public static final String LOG_NAME_SUFFIX = ".trace";
    public static final String LOG_PATH = Constants.DIR_LOG;


    /**
     * Deletes every entry in the log directory, including the archive since it is stored there,
     * then counts one upload for today.
     */
    public void deleteLog() {
        File file = new File(LOG_PATH);
        if (file.exists()) {
            File[] listFiles = file.listFiles();
            for (File item : listFiles) {
                item.delete();
            }
        }
        updateTime();
    }

    /**
     * On the same day the stored count goes up by one, and on a new day it resets to 1. A missing
     * or unreadable record throws inside the try and is replaced by a fresh record for today.
     * Example: day=today and time=2 becomes time=3, after which checkTime blocks.
     */
    private void updateTime() {
        String feedBack = SettingPreference.getFeedBack();
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());

        FeedBack feedBackBean;
        try {
            Gson gson = new Gson();
            feedBackBean = gson.fromJson(feedBack, FeedBack.class);
            int time = feedBackBean.getTime();
            if (feedBackBean.getDay().equals(today)) {
                feedBackBean.setTime(++time);
            } else {
                feedBackBean.setDay(today);
                feedBackBean.setTime(1);
            }
        } catch (Exception e) {
            feedBackBean = new FeedBack();
            feedBackBean.setDay(today);
            feedBackBean.setTime(1);
        }
        Gson gson = new Gson();
        String output = gson.toJson(feedBackBean);
        SettingPreference.setFeedBack(output);
    }

    /**
     * Blocks only when the record is for today and its count has reached 3. A different day or an
     * unreadable record allows the upload.
     */
    private boolean checkTime() {
        String feedBack = SettingPreference.getFeedBack();


        try {
            Gson gson = new Gson();
            FeedBack feedBackBean = gson.fromJson(feedBack, FeedBack.class);
            int time = feedBackBean.getTime();
            String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
            if (feedBackBean.getDay().equals(today)) {
                if (time >= 3) {
                    // 已满3次
                    return false;
                }
            }
        } catch (Exception e) {

        }
        return true;
    }

    /**
     * True when the directory exists and has at least one entry; a leftover APPLOGS.zip counts as
     * an entry.
     */
    private boolean checkFile() {
        List<File> fileList = new ArrayList<>();
        File file = new File(LOG_PATH);
        if (file.exists()) {
            fileList = Arrays.asList(file.listFiles());
        }
        return fileList.size() != 0;
    }

    public Observable<Boolean> checkUpload() {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                // The daily limit is checked before the files, so once the limit is reached its
                // message is reported even when the directory is empty.
                if (!checkTime()) {
                    e.onError(new Exception("每天最多上传3次传输日志"));
                    return;
                }
                if (!checkFile()) {
                    e.onError(new Exception("没有日志文件"));
                    return;
                }
                // Records the app version through KLogger before signalling that the upload may go
                // ahead.
                KLogger.log("AppVersion", VersionUtil.getAppVersion());
                e.onNext(true);
            }
        });
    }


    public File zipLogFile() {

        List<File> fileList = new ArrayList<>();
        // SettingPreference.getSharedPreference supplies a file path, and that file is packed only
        // if it exists.
        File file = new File(SettingPreference.getSharedPreference());
        if (file.exists()) {
            fileList.add(file);
        }
        File logDir = new File(LOG_PATH);
        File[] logs = logDir.listFiles();
        if (logs != null && logs.length > 0) {
            fileList.addAll(Arrays.asList(logs));
        }

        File target = new File(logDir, "APPLOGS.zip");

        // An archive left by a failed upload is not packed into the new one.
        fileList.remove(target);
        if (target.exists()) {
            target.delete();
        }

        try {
            ZipUtils.zipFiles(fileList, target);
        } catch (Exception e) {
            // Any zip failure surfaces as an unchecked RuntimeException with a fixed message, so
            // callers catch it rather than a checked exception.
            throw new RuntimeException("压缩文件失败");
        }
        return target;
    }


}
