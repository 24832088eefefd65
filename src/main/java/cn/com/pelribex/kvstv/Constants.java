package cn.com.pelribex.kvstv;

import android.os.Environment;

/**
 * The app's folders on external storage.
 */
public class Constants {
    public static final String DIR_ROOT = Environment.getExternalStorageDirectory().getPath() + "/kvstv";

    /**
     * Trace files, one a day (see LogWriter)
     */
    public static final String DIR_LOG = DIR_ROOT + "/log";

    /**
     * The logo the pad server sent
     */
    public static final String DIR_LOGO = DIR_ROOT + "/logo";

    /**
     * Parents come first, since they are made one level at a time.
     */
    public static final String[] initialFolders = {DIR_ROOT, DIR_LOG, DIR_LOGO};
}
