package com.seltarel.cloudcard.listener;

import com.seltarel.cloudcard.Result;

/**
 * 卡片充值回调接口.
 */

public interface CardRechargeListener extends CloudCardListener<Result> {}
