/*
 * Retrofit interface: requestItems sends a GET to the relative path getkitchenkvstvinfo and
 * delivers the wrapped kitchen item reply as an Observable.
 */
package cn.com.pelribex.kvstv.model.http;

import cn.com.pelribex.kvstv.model.http.bean.BaseResponse;
import cn.com.pelribex.kvstv.model.http.bean.KitchenItemResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface TvService {

    /**
     *  厨房显示清单
     */
    @GET("getkitchenkvstvinfo")
    Observable<BaseResponse<KitchenItemResponse>> requestItems();


}
