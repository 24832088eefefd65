/*
 * Validates a zipped error log and uploads it inside a serialized record as one HTTP form field.
 * uploadLog runs three file checks on the caller's thread, then a background thread builds the
 * record, Base64-encodes it and enqueues a POST on the shared OkHttpClient. The manager is its own
 * OkHttp callback and turns the outcome into listener calls. The listener field is shared, and
 * each uploadLog replaces it, so results that arrive later go to the newest listener.
 */
package com.pelribex.logfeedback;

import android.text.TextUtils;

import cn.com.pelribex.dbi.model.LogFeedBack;

import com.pelribex.logfeedback.utils.Base64Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class LogFeedBackManager implements Callback {
    //异常日志文件最大为300MB
    private static final long MAX_LENGTH_LOG = 307200000L;

    //错误的日志后缀名(必须为zip)
    private static final int ERROR_WRONG_LOG_SUFFIX = -1;
    //日志文件不存在
    private static final int ERROR_NOT_LOG = -2;
    //日志文件长度不合法
    private static final int ERROR_WRONG_LOG_LENGTH = -3;
    //网络链接超时
    private static final int ERROR_CONNECT_TIME_OUT = -4;
    //网络响应失败
    private static final int ERROR_NET_FAILURE = -5;

    /**
     * Seconds, applied alike to the connect, write and read timeouts.
     */
    private static final int TIME_OUT_CONNECTION = 10;

    private static LogFeedBackManager mInstance;

    private OkHttpClient mOkHttpClient;

    /**
     * Set by each uploadLog call and read by the later asynchronous callbacks; when it is null,
     * every result is dropped silently.
     */
    private OnUploadListener mOnUploadListener;

    public interface OnUploadListener {
        void onUploadFailed(OnUploadListener uploadListener, int errorCode, String errMsg);

        void onUploadFinish(OnUploadListener uploadListener);
    }


    private LogFeedBackManager() {
        initOkHttp();
    }

    private void initOkHttp() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(TIME_OUT_CONNECTION, TimeUnit.SECONDS);
        builder.writeTimeout(TIME_OUT_CONNECTION, TimeUnit.SECONDS);
        builder.readTimeout(TIME_OUT_CONNECTION, TimeUnit.SECONDS);
        mOkHttpClient = builder.build();
    }

    /**
     * The locked second null check stops two threads that both saw null from each building a
     * manager and client.
     */
    public static LogFeedBackManager getInstance() {
        if (mInstance == null) {
            synchronized (LogFeedBackManager.class) {
                if (mInstance == null) {
                    mInstance = new LogFeedBackManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Failures from the three checks are reported synchronously on the calling thread; later
     * failures and success arrive from the upload thread or OkHttp's threads.
     */
    public void uploadLog(final FeedBackInfo info, OnUploadListener uploadListener) {
        mOnUploadListener = uploadListener;

        //1、检测日志后缀名是否为zip
        if (!checkErrLogSuffix(info)) {
            if (mOnUploadListener != null) {
                mOnUploadListener.onUploadFailed(mOnUploadListener, ERROR_WRONG_LOG_SUFFIX, "日志必须为zip文件！");
            }
            return;
        }

        //2、检测是否存在该日志文件
        if (!checkErrLogExists(info)) {
            if (mOnUploadListener != null) {
                mOnUploadListener.onUploadFailed(mOnUploadListener, ERROR_NOT_LOG, "日志文件不存在！");
            }
            return;
        }

        //3、检测日志长度是否小于300MB
        if (!checkErrLogLength(info)) {
            if (mOnUploadListener != null) {
                mOnUploadListener.onUploadFailed(mOnUploadListener, ERROR_WRONG_LOG_LENGTH, "日志文件为空或大小超过300MB！");
            }
            return;
        }

        //创建线程来执行相关的序列化操作
        new Thread() {
            @Override
            public void run() {
                //4、把相关的日志信息封装成日志对象LogFeedBack
               LogFeedBack logFeedBack = createLogFeedBack(info);
                // Null only when the log could not be read, which createLogFeedBack has already
                // reported to the listener.
                if (logFeedBack == null) {
                    return;
                }
                //5、把日志对象序列化后转为base64字符串
                String logBase64 = Base64Utils.encodeLogFeedBack(logFeedBack);
                FormBody.Builder formBodyBuilder = new FormBody.Builder();
                formBodyBuilder.add(Constants.PARAM_UPLOAD, logBase64);
                FormBody requestBody = formBodyBuilder.build();

                //6、发送日志信息
                Request.Builder requestBuilder = new Request.Builder();
                // Every upload posts to URL_FORMAL, with the record as the single form field named
                // by PARAM_UPLOAD.
                requestBuilder.url(Constants.URL_FORMAL);
                requestBuilder.post(requestBody);

                Request request = requestBuilder.build();
                Call call = mOkHttpClient.newCall(request);
                call.enqueue(LogFeedBackManager.this);
            }
        }.start();
    }

    private boolean checkErrLogLength(FeedBackInfo info) {
        File errLogFile = new File(info.getErrLogPath());
        // Accepts lengths from 1 to MAX_LENGTH_LOG inclusive; an empty file gives 0 and is
        // rejected.
        return !(errLogFile.length() == 0 || errLogFile.length() > MAX_LENGTH_LOG);
    }


    //检测是否存在该日志文件
    private boolean checkErrLogExists(FeedBackInfo info) {
        File errLogFile = new File(info.getErrLogPath());
        return !(!errLogFile.exists() || !errLogFile.isFile());
    }

    //判断日志是否为zip文件
    private boolean checkErrLogSuffix(FeedBackInfo info) {
        String errLogPath = info.getErrLogPath();
        if (TextUtils.isEmpty(errLogPath)) {
            return false;
        } else {
            // Case-sensitive: "log.zip" passes and "log.ZIP" fails.
            return errLogPath.endsWith(".zip");
        }
    }

    //创建要上传的对象
    private LogFeedBack createLogFeedBack(final FeedBackInfo info) {
        final LogFeedBack logFeedBack = new LogFeedBack();
        logFeedBack.setCode("1");
        logFeedBack.setContent(info.getContent());
        logFeedBack.setCreateTime(new Date());
        logFeedBack.setCreatorId(1L);
        logFeedBack.setCreatorName(info.getProductName());
        logFeedBack.setDataBackup(null);
        logFeedBack.setEmailStatus(true);
        logFeedBack.setFileName(null);
        logFeedBack.setFilePath(null);
        logFeedBack.setScreenShot(null);
        logFeedBack.setId(1);
        logFeedBack.setLevel(1);
        logFeedBack.setModifyName(null);
        logFeedBack.setServerIp(null);
        logFeedBack.setShopId(120);
        logFeedBack.setShopName(info.getOrganization());
        logFeedBack.setStatus(1);
        logFeedBack.setSubCode("1");
        logFeedBack.setSubVersion(info.getVersion());
        logFeedBack.setTel("13800000000");
        logFeedBack.setTitle(info.getDeviceId());
        logFeedBack.setType(1);
        logFeedBack.setVersion(info.getVersion());
        logFeedBack.setWorkCode(createWorkCode(120));

        //读取异常日志文件的字节
        FileInputStream errLogFileInputStream = null;
        try {
            //使用文件字节流来接受日志字节
            errLogFileInputStream = new FileInputStream(info.getErrLogPath());
            byte[] bytes = new byte[errLogFileInputStream.available()];
            errLogFileInputStream.read(bytes);
            logFeedBack.setErrorLog(bytes);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // The file can vanish between the checks and this read, so the missing-file case is
            // reported again here.
            if (mOnUploadListener != null) {
                mOnUploadListener.onUploadFailed(mOnUploadListener, ERROR_NOT_LOG, "日志文件不存在！");
            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            if (mOnUploadListener != null) {
                mOnUploadListener.onUploadFailed(mOnUploadListener, ERROR_NET_FAILURE, e.toString());
            }
            return null;
        } finally {
            //关闭相关流
            if (errLogFileInputStream != null) {
                try {
                    errLogFileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return logFeedBack;
    }

    /**
     * Joins shopId, today's date as yyMMdd and a fixed suffix, so shop 120 gives "120-", six date
     * digits, then "-001".
     */
    private String createWorkCode(int shopId) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyMMdd");
        return shopId + "-" + sdf.format(System.currentTimeMillis()) + "-001";
    }

    /**
     * Only clears the singleton: the next getInstance builds a new manager and client, and holders
     * of this one can keep using it.
     */
    public void destroy() {
        mInstance = null;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (mOnUploadListener == null) {
            return;
        }
        // Timeouts get code -4 with a fixed message; every other I/O failure gets -5 with the
        // exception text.
        if (e instanceof SocketTimeoutException) {
            mOnUploadListener.onUploadFailed(mOnUploadListener, ERROR_CONNECT_TIME_OUT, "网络链接超时");
        } else {
            mOnUploadListener.onUploadFailed(mOnUploadListener, ERROR_NET_FAILURE, e.toString());
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Only the code is read, so the response is closed at once.
        response.close();
        if (mOnUploadListener == null) {
            return;
        }

        // The code is still readable after close. Only exactly 200 counts as success, so 204 or
        // 500 is reported as -5 with the status appended.
        if (response.code() == 200) {
            mOnUploadListener.onUploadFinish(mOnUploadListener);
        } else {
            mOnUploadListener.onUploadFailed(mOnUploadListener, ERROR_NET_FAILURE, "网络错误码：" + response.code());
        }
    }
}
