/*
 * Maps numeric server result codes to Chinese user-facing messages through an eagerly created
 * singleton whose table is filled in its constructor.
 */
package com.peldavik.hmfsocial.utils;

import com.peldavik.hmfsocial.common.CommonApplication;

import java.util.HashMap;

public class ResCodeUtils {

    private static final ResCodeUtils ourInstance = new ResCodeUtils();
    private String errorMessage = "请求失败";

    public static ResCodeUtils getInstance() {
        return ourInstance;
    }
    public HashMap<Integer ,String> codeMap = new HashMap<>();

    private ResCodeUtils() {
        initResponseCode();
    }

    /**
     * Clears the public codeMap and then refills it, so calling this again undoes any outside
     * edits to it.
     */
    public void initResponseCode() {
        codeMap.clear();

        codeMap.put(101,"未知异常");
        codeMap.put(102,"系统异常");
        codeMap.put(103,"参数异常");
        codeMap.put(104,"处理超时");
        codeMap.put(105,"连接超时");
        codeMap.put(106,"链接超时");
        codeMap.put(107,"业务异常");
        codeMap.put(108,"结果不存在");
        codeMap.put(109,"");
        codeMap.put(110,"接口调用异常");
        codeMap.put(111,"结果已存在");
        codeMap.put(112,"密码错误");
        codeMap.put(113,"没有权限");
        codeMap.put(114,"结果异常");

        codeMap.put(115,"上传失败");
        codeMap.put(116,"验证码错误");
        codeMap.put(117,"异常数据");
    }

    /**
     * Code 109 with a current activity that is not finishing calls exit() on that activity and
     * returns an empty message. Otherwise the code is looked up: 112 returns the wrong-password
     * text, and an unknown code such as 999 falls back to errorMessage.
     */
    public String getErrorMsg(int code) {
        if (code == 109 && CommonApplication.getCurrentAc() != null && !CommonApplication.getCurrentAc().isFinishing()) {
            CommonApplication.getCurrentAc().exit();
            return "";
        }
        return (codeMap != null && codeMap.size() > 0 && codeMap.containsKey(code)) ? codeMap.get(code) : errorMessage;
    }
}
