/*
 * OkHttp interceptor that writes one log record per call. The record holds the URL, a timestamp,
 * the body for POST requests, and up to 1 MiB of the response, or the exception text if the call
 * fails with an IOException. The record is built in one buffer and handed to KLogger under the
 * fixed label "POST", whatever the request method.
 */
package cn.com.pelribex.kvstv.model.http;

import cn.com.pelribex.kvstv.model.log.KLogger;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;


public final class NormalLogInterceptor implements Interceptor {

    private static final String REQUEST_TIME = "[request-time]";
    private static final String REQUEST_BODY = "[request]";
    private static final String RESPONSE_BODY = "[response]";
    private static final String LINKS = "[url]";
    /**
     * SimpleDateFormat is not thread-safe, but it is only used inside the synchronized intercept,
     * so calls on one instance never format at the same time.
     */
    private SimpleDateFormat dateFormat;
    private static final String METHOD = "POST";

    public NormalLogInterceptor() {
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    @Override
    public synchronized Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        // 需要一条知道那次请求crash的日志
        StringBuffer stringBuffer = new StringBuffer();
        try {
            String url = request.url().toString();
            stringBuffer.append("\n");
            stringBuffer.append(LINKS);
            stringBuffer.append(url);

            stringBuffer.append("\n");
            stringBuffer.append(REQUEST_TIME);
            stringBuffer.append(dateFormat.format(new Date()));

            if (METHOD.equals(request.method())) {
                //记录POST参数
                Buffer requestBuffer = new Buffer();
                // The body is written into a separate Buffer only to read it as UTF-8 text for the
                // log. The request object passed to proceed is not changed.
                request.body().writeTo(requestBuffer);
                String requestPostContent = requestBuffer.readUtf8();
                stringBuffer.append("\n");
                stringBuffer.append(REQUEST_BODY);
                stringBuffer.append(requestPostContent);

                requestBuffer.close();
            }

            //记录返回报文,里面可能有code值
            Response response = chain.proceed(request);
            // peekBody copies at most 1024 * 1024 bytes without consuming the body, so the caller
            // can still read the full response.
            String responseResult = response.peekBody(1024 * 1024).string();
            stringBuffer.append("\n");
            stringBuffer.append(RESPONSE_BODY);
            stringBuffer.append(responseResult);

            KLogger.log(METHOD, stringBuffer.toString());

            return response;

        } catch (IOException e) {
            //记录异常原文
            if (e instanceof SocketTimeoutException) {
                stringBuffer.append("\n");
                stringBuffer.append("[SocketTimeoutException]");
                stringBuffer.append(e.getMessage());
            } else {
                stringBuffer.append("\n");
                stringBuffer.append("[IOException]");
                stringBuffer.append(e.getMessage());
            }
            KLogger.log(METHOD, stringBuffer.toString());
            // The exception is rethrown after logging, so callers still see the same failure.
            throw e;

        }
    }
}
