package com.peldavik.hmfsocial.utils;

/**
 * 海康可视对讲配置
 */
public class ConfigCst {
    /**
     * 门口机视频通道号
     */
    public static final int DEVICE_CHANNEL_NO = 1;
    /**
     * 加密视频的验证码
     */
    public static final String VERIFY_CODE = "YOUR_VERIFY_CODE";
}
