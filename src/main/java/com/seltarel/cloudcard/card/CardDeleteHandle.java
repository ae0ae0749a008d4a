/*
 * Removes the card: it asks the card to delete itself, clears the stored info, and removes the key
 * file and library file from app storage. Any exception is logged and swallowed.
 */
package com.seltarel.cloudcard.card;

import android.content.Context;

import com.seltarel.cloudcard.CloudCard;
import com.seltarel.cloudcard.utils.InfoStorage;
import com.seltarel.common.utils.AppUtil;

import java.io.File;

/**
 * 释放卡存储的空间
 */
public class CardDeleteHandle extends CardBaseHandle {

	public CardDeleteHandle(Context context, CloudCard cloudCard) {
		super(context, cloudCard);
	}
	public void delete() {
		try {
			AppUtil.print("清除卡片数据....");
			// If the card's delete throws, the local cleanup below is skipped.
			cloudCard.delete();
			InfoStorage.setInfo(context, "");
			//秘钥文件删除
			File akFile = new File(context.getFilesDir(), "card_key");
            // Deletion is attempted and logged only when the file exists.
            if(akFile.exists()) AppUtil.print("删除卡片秘钥文件--->" + akFile.delete());
            //SO文件删除
            File sosFile = new File(context.getApplicationInfo().dataDir, "gscccc.so");
            if(sosFile.exists()) AppUtil.print("删除卡片文件--->" + sosFile.delete());
		} catch (Exception e) {
			AppUtil.print("卡片数据清除操作出现异常: " + e.getMessage());
		}
	}
}
