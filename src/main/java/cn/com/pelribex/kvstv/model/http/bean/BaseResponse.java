package cn.com.pelribex.kvstv.model.http.bean;

/**
 * The Cy server's envelope: result 1 means success and data holds the payload, otherwise msg
 * says what failed.
 */
public class BaseResponse<T> {
    private int result;
    private String msg;
    private T data;

    public int getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
