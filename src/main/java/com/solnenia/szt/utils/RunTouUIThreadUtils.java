/*
 * Packs a flag and a payload into a Message and sends it to a Handler, so work on another thread
 * can have the handler's thread react. The payload goes either into a Bundle, as a Serializable
 * under the caller's key plus a "message" string, or into obj as a String.
 */
package com.solnenia.szt.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.Serializable;

public class RunTouUIThreadUtils {


    /**
     * 子线程中运行在UI线程
     */
    public static void messageHaveBundle(Handler handler, int flag, String key, Serializable data, String msg) {
        Message message = new Message();
        message.what = flag;
        Bundle bundle = new Bundle();
        bundle.putSerializable(key, data);
        bundle.putString("message", msg);
        message.setData(bundle);
        handler.sendMessage(message);
    }

    /**
     * 子线程中运行在UI线程
     */
    public static void messageNotHaveBundle(Handler handler, int flag,String data) {
        Message message = new Message();
        message.what = flag;
        message.obj = data;
        handler.sendMessage(message);
    }

}
