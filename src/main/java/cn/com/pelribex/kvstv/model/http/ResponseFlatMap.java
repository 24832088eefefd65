/*
 * Turns a server reply wrapper into an RxJava stream. A result code of 1 emits the data and
 * completes, and any other code ends in onError carrying the server's message.
 */
package cn.com.pelribex.kvstv.model.http;

import cn.com.pelribex.kvstv.model.http.bean.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class ResponseFlatMap {
    public static <T> Observable<T> result(final BaseResponse<T> response) {
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) throws Exception {
                if (response.getResult() == 1) {
                    // A success code with null data is still reported as an error, because RxJava
                    // 2 does not accept null in onNext.
                    if (response.getData() == null) {
                        emitter.onError(new Exception("data is null!"));
                    } else {
                        emitter.onNext(response.getData());
                        emitter.onComplete();
                    }
                } else {
                    emitter.onError(new Exception(response.getMsg()));
                }
            }
        });
    }

    public static Observable resultNullData(final BaseResponse response) {

        return Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                // Comparing as strings does not depend on the type getResult returns. Null data is
                // replaced by a plain Object, so a success with no payload still emits and
                // completes.
                if ("1".equals(String.valueOf(response.getResult()))) {
                    emitter.onNext(response.getData() == null ? new Object() : response.getData());
                    emitter.onComplete();
                } else {
                    emitter.onError(new Exception(response.getMsg()));
                }
            }
        });
    }
}
