/*
 * Gson fills code and msg by field name; subclasses such as AuthBean add a data field on top.
 */
package com.peldavik.hmfsocial.http;

/**
 * 描述：接口返回基类 {code, msg}
 */
public class BaseBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
