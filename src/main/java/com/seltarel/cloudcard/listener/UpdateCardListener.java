package com.seltarel.cloudcard.listener;

import com.seltarel.cloudcard.Result;

/**
 * 卡片更新回调接口.
 */

public interface UpdateCardListener extends CloudCardListener<Result> {}
