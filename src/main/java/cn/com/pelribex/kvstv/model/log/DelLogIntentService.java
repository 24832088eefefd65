/*
 * IntentService that prunes the log directory on its worker thread. Unless external storage is
 * unmounted, it deletes every entry whose name is not one of three dated trace file names.
 */
package cn.com.pelribex.kvstv.model.log;

import android.app.IntentService;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;

public class DelLogIntentService extends IntentService {

    private static final String TAG = "DelLogIntentService";

    public DelLogIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        String state = Environment.getExternalStorageState();
        if (!state.equals(Environment.MEDIA_MOUNTED)) {
            Log.w(TAG, "sdcard unmounted,skip dump exception");
            return;
        }

        // keep only the logs of today and the two previous days
        long currPresentTime = System.currentTimeMillis();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        String filename = dateFormat.format(currPresentTime) + UploadLogModel.LOG_NAME_SUFFIX;
        // One day is 24 * 60 * 60 * 1000 = 86,400,000 ms and two days is 172,800,000 ms, both
        // within int range. Each name is the yyyyMMdd date plus ".trace", so a file named with
        // yesterday's date and that suffix is kept.
        String filename2 = dateFormat.format(currPresentTime - 24 * 60 * 60 * 1000) + UploadLogModel.LOG_NAME_SUFFIX;
        String filename3 = dateFormat.format(currPresentTime - 2 * 24 * 60 * 60 * 1000) + UploadLogModel.LOG_NAME_SUFFIX;
        File fileLog = new File(UploadLogModel.LOG_PATH);
        if (fileLog.exists()) {
            File[] listFiles = fileLog.listFiles();
            for (int i = 0; i < listFiles.length; i++) {
                File fileItem = listFiles[i];
                // Names are matched exactly, so any other entry in the directory is deleted,
                // whatever its type.
                if (!fileItem.getName().equals(filename) && !fileItem.getName().equals(filename2)
                        && !fileItem.getName().equals(filename3)) {
                    fileItem.delete();
                }
            }
        }
    }
}
