/*
 * Plain bean with a public no-argument constructor and getter/setter pairs, which lets both JSON
 * libraries fill it. A missing status reads as false, so RxHelper treats such a reply as a
 * failure.
 */
package com.info.xll.common.basebean;

import java.io.Serializable;

/**
 * JSON envelope of the typed server replies: {"status":true,"msg":"...","data":...}.
 * Read by Gson (Retrofit) and fastjson (JsonParseUtil).
 */
public class BaseRespose<T> implements Serializable {
    private boolean status;
    private String msg;
    private T data;

    public BaseRespose() {
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
