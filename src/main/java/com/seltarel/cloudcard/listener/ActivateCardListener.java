package com.seltarel.cloudcard.listener;

/**
 * 发卡回调接口.
 */

public interface ActivateCardListener extends CloudCardListener<Integer> {}
