package com.seltarel.cloudcard.listener;

import com.seltarel.cloudcard.Result;

/**
 * 卡片构建成功回调接口.
 */
public interface CreateCardListener extends CloudCardListener<Result> {}
