package com.seltarel.cloudservice.listener;

/**
 * <b>类名称：</b> DefaultListener <br>
 * <b>类描述：</b><br>
 * Application 侧的服务监听器，上层开发者通过该对象，传入服务实现，接受来自服务的结果反馈 <br>
 */
public interface DefaultListener extends NetWorkListener<String> {


}
