/*
 * Writes each message, prefixed with its label in brackets, both to DebugLog's error output and to
 * the LogWriter singleton.
 */
package cn.com.pelribex.kvstv.model.log;

import cn.com.pelribex.kvstv.utils.DebugLog;

public class KLogger {

    public static void log(String label, String content) {
        content = "[" + label + "]" + content;
        DebugLog.e(content);
        LogWriter.getInstance().log(content);
    }

    public static void logTrace(String label, String action, Throwable throwable) {
        // The trace text is the action, then the throwable's message, then each stack frame
        // followed by a newline. The first frame comes straight after the message.
        StringBuffer stringBuffer = new StringBuffer(action + ": " + throwable.getMessage());

        StackTraceElement[] stackTraceElements = throwable.getStackTrace();
        if (stackTraceElements != null) {

            for (StackTraceElement stackTraceElement : stackTraceElements) {
                stringBuffer.append(stackTraceElement.toString());
                stringBuffer.append("\n");
            }

        }

        KLogger.log(label,stringBuffer.toString());

    }
}
