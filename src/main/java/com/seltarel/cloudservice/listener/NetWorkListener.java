package com.seltarel.cloudservice.listener;

/**
 * <b>类名称：</b> NetWorkListener <br>
 * <b>类描述：</b><br>
 * Application 侧的服务监听器，上层开发者通过该对象，传入服务实现，接受来自服务的结果反馈 <br>
 */
public interface NetWorkListener<T> {

    /**
     * <b>成功回调的方法</b><br>
     * data 网络或其他处理结果
     */
    void onSuccess(T data, String attach);

    /**
     * Error callback; the code and message come from the service side, and there is no attach
     * argument, unlike onSuccess.
     */
    void onError(int nErrorCode, String msg);
}
