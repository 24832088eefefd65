/*
 * OkHttp interceptor that forwards each request unchanged and returns the real response. It also
 * holds a helper that builds a local response from an asset JSON file without any network call.
 */
package cn.com.pelribex.kvstv.model.http;

import android.text.TextUtils;

import cn.com.pelribex.kvstv.utils.AssetsUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DemoInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        Response response = chain.proceed(request);


        return response;
    }

    /**
     * An empty name gives a bare 500 response with no body. Otherwise it gives a 200 whose message
     * is the name and whose JSON body is the text AssetsUtil returns for that asset name.
     */
    private Response getHttpSuccessResponse(Request request, String url) {
        if (TextUtils.isEmpty(url)) {
            return new Response.Builder()
                    .code(500)
                    .protocol(Protocol.HTTP_1_0)
                    .request(request)
                    .build();
        }

        return new Response.Builder()
                .code(200)
                .message(url)
                .request(request)
                .protocol(Protocol.HTTP_1_0)
                .addHeader("Content-Type", "application/json")
                .body(ResponseBody.create(MediaType.parse("application/json"), AssetsUtil.getAssetsJson(url)))
                .build();
    }

}
