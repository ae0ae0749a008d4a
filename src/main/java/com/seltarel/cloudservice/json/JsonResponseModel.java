/*
 * Parses a server reply and exposes its code, message and detail. getObject Base64-decodes the
 * input, passes the text to ZipUtil.uncompress and parses the result with a Gson that reads null
 * strings as "", then rewrites respMsg for display. The detail stays an untyped Map until
 * getResponseDetail converts it to a caller-chosen class.
 */
package com.seltarel.cloudservice.json;

import android.util.Base64;

import com.seltarel.common.utils.AppUtil;
import com.seltarel.common.utils.Util;
import com.seltarel.common.utils.ZipUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class JsonResponseModel
  implements Serializable
{
  public String apiName;

  public String respCode;

  public String respMsg;

  public Map responseDetail;

  public static JsonResponseModel getObject(String json_des, Class detailClass)
  {
    JsonResponseModel jsonResponseModel = new JsonResponseModel();
    try {
      // Input under 10 characters yields an empty model with all fields null, which isSuccess
      // reports as failure; null input throws and the catch returns the same empty model.
      if (json_des.length() < 10) {
        return jsonResponseModel;
      }
      byte[] data = Base64.decode(json_des, Base64.DEFAULT);
      // ISO-8859-1 maps each byte to exactly one char, so the decoded bytes reach uncompress
      // unchanged in value.
      String json_ret = new String(data, "ISO8859-1");

      String json_end = ZipUtil.getInstance().uncompress(json_ret);
      AppUtil.printDebug("json_end:" + json_end);
      AppUtil.printDebug("json_end_length:" + json_end.length());
      Gson gson = new GsonBuilder()
              .registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create();
      Type type;
      if (detailClass == null)
        type = JsonResponseModel.class;
      else {
        type = type(JsonResponseModel.class, new Type[] { detailClass });
      }
      jsonResponseModel = gson.fromJson(
              json_end, type);
      if (jsonResponseModel != null) {
        AppUtil.printDebug("响应服务--->" + jsonResponseModel.getApiName());
        String message = jsonResponseModel.getRespMsg();
        AppUtil.printDebug("响应消息:" + message);
        // The null adapter turns a JSON null into "", so a null message also takes this branch and
        // gets the default text.
        if ((message == null) || (message.length() == 0)) {
          message = "系统异常,请稍候再尝试";
          AppUtil.printDebug("响应消息为空--->系统消息响应异常");
        } else {
          message = Util.unicode2String(jsonResponseModel.getRespMsg());
          AppUtil.printDebug("响应消息--->" + message);
        }

        // Every parsed reply gets this prefix, so respMsg is display text rather than the server's
        // raw message.
        jsonResponseModel.setRespMsg("温馨提示: " + message);
      }
    }
    catch (Exception e)
    {
      // Failures are printed and swallowed, returning the empty model or, if parsing had finished,
      // the parsed one.
      e.printStackTrace();
      AppUtil.print("解析报文出错: " + e.getMessage());
    }
    return jsonResponseModel;
  }

  /**
   * Only the exact code "0000" counts; a null model or a null or empty code gives false.
   */
  public static boolean isSuccess(JsonResponseModel jresponse) {
    return (jresponse != null) && (!AppUtil.isEmpty(jresponse.getRespCode())) && (jresponse.getRespCode().equals("0000"));
  }
  public static <T> ArrayList<T> jsonToArrayList(String json, Class<T> clazz) {

    Type type = new TypeToken<ArrayList<JsonElement>>() {}
            .getType();
    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create();
    ArrayList<JsonElement> jsonElements = gson.fromJson(json, type);
    ArrayList<T> arrayList = new ArrayList<T>();
    for (JsonElement jsonElement : jsonElements) {
      // Items go through a plain Gson, so the null-to-empty rule does not apply to them.
      arrayList.add(new Gson().fromJson(jsonElement, clazz));
    }
    return arrayList;
  }
  public static <T> List<T> jsonToList(String json, Class<T[]> clazz) {
    Gson gson =  new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create();
    T[] array = gson.fromJson(json, clazz);
    // The list is fixed-size and backed by the array, so add or remove throws
    // UnsupportedOperationException.
    return Arrays.asList(array);
  }
  /**
   * Builds a ParameterizedType by hand, with no owner type, so getObject can pass a generic type
   * to Gson.
   */
  static ParameterizedType type(final Class raw, final Type... args)
  {
    return new ParameterizedType() {
      public Type getRawType() {
        return raw;
      }

      public Type[] getActualTypeArguments() {
        return args;
      }

      public Type getOwnerType() {
        return null;
      }
    };
  }

  public String getApiName()
  {
    return this.apiName;
  }

  public String getRespCode() {
    return this.respCode;
  }

  public String getRespMsg() {
    return this.respMsg;
  }

  /**
   * Turns the Map back into a JSON tree and parses it into clazz; returns null if there is no
   * detail or the conversion fails.
   */
  public <T> T getResponseDetail(Class<T> clazz) {
    T detail = null;
    if (this.responseDetail != null) {
      try {
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create();
        JsonElement detailJson = gson.toJsonTree(this.responseDetail);
        detail = gson.fromJson(detailJson, clazz);
      }
      catch (Exception e) {
        e.printStackTrace();
      }
    }
    return detail;
  }

  public void setApiName(String apiName) {
    this.apiName = apiName;
  }

  public void setRespCode(String respCode)
  {
    this.respCode = respCode;
  }
  public void setRespMsg(String respMsg) {
    this.respMsg = respMsg;
  }

  public void setResponseDetail(Map responseDetail) {
    this.responseDetail = responseDetail;
  }
}
