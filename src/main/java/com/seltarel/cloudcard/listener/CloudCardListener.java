package com.seltarel.cloudcard.listener;

/**
 * sdk回调接口.
 */
public interface CloudCardListener<T> {
    /**
     * 回调方法.
     *
     * @param code : 结果码
     * @param msg  : 错误提示信息
     */
    void onError(int code, String msg);
    /**
     * 回调方法.
     *
     * @param response: 接口调用结果
     * @param msg       : 提示信息
     */
    void onSuccess(T response, String msg);
}
