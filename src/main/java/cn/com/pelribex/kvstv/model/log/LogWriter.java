/*
 * Keeps one shared writer that opens today's file for each entry and closes it again, so the first
 * entry of a new day starts a new file with no rollover step. Both date formats are instance
 * fields and SimpleDateFormat is not thread-safe, which is why log is synchronized.
 */
package cn.com.pelribex.kvstv.model.log;

import cn.com.pelribex.kvstv.Constants;

import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Appends log entries to today's trace file, &lt;DIR_LOG&gt;/yyyyMMdd.trace, one timestamped line
 * each.
 */
public class LogWriter {
    private static LogWriter instance;

    private final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd");
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

    public static LogWriter getInstance() {
        if (instance == null) {
            synchronized (LogWriter.class) {
                if (instance == null) {
                    instance = new LogWriter();
                }
            }
        }
        return instance;
    }

    /**
     * An entry that cannot be written (no log folder yet) is dropped.
     */
    public synchronized void log(String content) {
        Date now = new Date();
        String path = Constants.DIR_LOG + "/" + dayFormat.format(now) + UploadLogModel.LOG_NAME_SUFFIX;
        // Append mode (true) keeps earlier entries; FileWriter creates a missing file but not its
        // folder.
        try (FileWriter writer = new FileWriter(path, true)) {
            writer.write(timeFormat.format(now) + " " + content + "\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
