/*
 * Holds one Retrofit TvService for the address kept in the static baseUrl. Each address change
 * rebuilds the service with a fresh OkHttpClient that carries the two interceptors. The
 * constructor builds the service from baseUrl at once, so setBaseUrl must run before the first
 * getInstance.
 */
package cn.com.pelribex.kvstv.model.http;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client of the Cy (kitchen) server at http://&lt;ip&gt;/, where ip may carry a port.
 */
public class TvHttpClient {
    private static String baseUrl;
    private static TvHttpClient instance;

    private TvService service;

    /**
     * Null until the first connection sets it.
     */
    public static String getBaseUrl() {
        return baseUrl;
    }

    public static void setBaseUrl(String ip) {
        baseUrl = "http://" + ip + "/";
    }

    public static TvHttpClient getInstance() {
        if (instance == null) {
            synchronized (TvHttpClient.class) {
                if (instance == null) {
                    instance = new TvHttpClient();
                }
            }
        }
        return instance;
    }

    private TvHttpClient() {
        createService();
    }

    /**
     * Later calls of getService go to the server at ip.
     */
    public void onBaseUrlChanged(String ip) {
        setBaseUrl(ip);
        // Replaces the service field, so a caller still holding the old TvService keeps using the
        // old address.
        createService();
    }

    public TvService getService() {
        return service;
    }

    private void createService() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new NormalLogInterceptor())
                .addInterceptor(new DemoInterceptor())
                .build();
        service = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(TvService.class);
    }
}
