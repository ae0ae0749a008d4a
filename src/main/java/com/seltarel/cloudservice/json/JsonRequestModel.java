/*
 * Builds the shared envelope of an API request: fixed defaults for version, format, app, terminal,
 * device and language, a timestamp taken at creation, and any String fields a subclass adds.
 * getParams walks the class chain by reflection and turns every non-null field into a URL-encoded
 * query string. getParamSign picks four named fields from the same walk, joins them and signs them
 * with a security library and a fixed PIN. Both walks skip the same three field names.
 */
package com.seltarel.cloudservice.json;

import android.content.Context;

import cn.com.infosec.mobile.android.InfosecAndroidSecurity;

import com.seltarel.common.utils.AppUtil;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class JsonRequestModel
  implements Serializable
{
  private String apiName = "";

  private String userToken = "";

  private String verNo = "1.0.3";

  private String hashCode = "YOUR_HASH_CODE";

  private String format = "json";

  private String appNo = "0000";

  private String terminalNo = "96266368";

  private String deviceType = "mobile";

  private String lang = "CN";

  /**
   * Set once at construction in the device's default time zone, so a request built early carries
   * its build time unless setTimesTamp replaces it.
   */
  private String timesTamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

  private String sign = "";

  public String getApiName()
  {
    return this.apiName;
  }

  public String getAppNo() {
    return this.appNo;
  }

  public String getDeviceType() {
    return this.deviceType;
  }

  public String getFormat() {
    return this.format;
  }

  public String getHashCode() {
    return this.hashCode;
  }

  /**
   * Values are read from this object, so clazz must be its own class or a superclass; otherwise
   * field.get throws IllegalArgumentException, which is printed and leaves the pairs built so far.
   */
  public StringBuilder getJson(Class clazz) {
    StringBuilder sb = new StringBuilder();
    try {
      List<Field> fields = new ArrayList<Field>();
      for (; 
        clazz != null; clazz = clazz.getSuperclass()) {
        // Inserting each class's fields at the front puts base-class fields first, so the envelope
        // pairs lead and subclass fields follow.
        fields.addAll(0, Arrays.asList(clazz.getDeclaredFields()));
      }

      for (Field field : fields) {
        if ((!field.getName().equals("serialVersionUID")) && (!field.getName().equals("shadow$_klass_")) && (!field.getName().equals("shadow$_monitor_")))
        {
          field.setAccessible(true);
          // Each non-skipped field, static ones included, must hold a String; this cast has no
          // catch for other types.
          String value = (String)field.get(this);
          // Null fields are dropped, but an empty string still yields a pair such as "userToken=".
          if (value == null) {
            continue;
          }
          if (sb.length() == 0) {
            // Form encoding turns "10:30 am" into "10%3A30+am"; only the first pair lacks a
            // leading "&".
            sb.append(field.getName() + "=" + URLEncoder.encode(value, "UTF-8"));
          } else {
            sb.append("&" + field.getName() + "=" + URLEncoder.encode(value, "UTF-8"));
          }
        }
      }
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    AppUtil.print("请求名称=== " + getApiName() + " === 请求时间=== " + getTimesTamp() + " === 请求长度=== " + sb.length() + " === ");
    return sb;
  }

  public String getLang() {
    return this.lang;
  }

  /**
   * Joins the values of fields named apiName, userId, timesTamp and token in that fixed order,
   * whatever their declaration order; apiName "query" and timesTamp "t1" alone give "queryt1" to
   * sign.
   */
  protected String getParamSign(Context context)
  {
    StringBuilder param = new StringBuilder();
    String userId = "";
    String apiNameStr = "";
    String timesTampStr = "";
    String tokenStr = "";
    try {
      Class clazz = getClass();
      List<Field> fields = new ArrayList<Field>();

      while (clazz != null)
      {
        fields.addAll(0, Arrays.asList(clazz.getDeclaredFields()));
        clazz = clazz.getSuperclass();
      }
      String[] filedNames = new String[fields.size()];
      for (int i = 0; i < fields.size(); i++) {
        fields.get(i).setAccessible(true);
        filedNames[i] = fields.get(i).getName();
        if ((filedNames[i].equals("serialVersionUID")) || (filedNames[i].equals("shadow$_klass_")) || (filedNames[i].equals("shadow$_monitor_"))) {
          continue;
        }
        String body = (String)fields.get(i).get(this);
        if (body == null) {
          continue;
        }
        if (filedNames[i].equals("apiName")) {
          apiNameStr = body;
        }
        else if (filedNames[i].equals("timesTamp"))
        {
          timesTampStr = body;
        }
        else if (filedNames[i].equals("userId"))
        {
          userId = body;
        }
        else if (filedNames[i].equals("token"))
        {
          tokenStr = body;
        }
      }
    }
    catch (IllegalAccessException e) {
      e.printStackTrace();
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
    }
    param.append(apiNameStr);
    param.append(userId);
    param.append(timesTampStr);
    param.append(tokenStr);

    AppUtil.print("Api sign  ：" + param.length());
    InfosecAndroidSecurity ias = new InfosecAndroidSecurity(context);
    String signaturevalue = "";
    // If all four parts are empty, nothing is signed and "" is returned.
    if ((param != null) && (param.length() != 0)) {
      try {
        signaturevalue = ias.DetachedSign(param.toString().getBytes("utf-8"), "YOUR_SIGN_PIN");
      }
      catch (UnsupportedEncodingException e)
      {
      }
      // Any last error number other than "00000000" discards the result, so a failed signature and
      // an encoding failure both return "".
      if (!ias.getLastErrnum.equals("00000000"))
        signaturevalue = "";
    }
    else
    {
      signaturevalue = "";
    }
    AppUtil.print("Api SignResult:" + signaturevalue);
    return signaturevalue;
  }

  /**
   * Returns "" when no field had a value; getJson also logs the api name, timestamp and length
   * each call.
   */
  public String getParams() {
    StringBuilder json = getJson(getClass());
    return json.length() > 0 ? json.toString() : "";
  }

  public String getSign() {
    return this.sign;
  }

  public String getTerminalNo() {
    return this.terminalNo;
  }

  public String getTimesTamp() {
    return this.timesTamp;
  }

  public String getUserToken() {
    return this.userToken;
  }

  public String getVerNo() {
    return this.verNo;
  }

  public void setApiName(String apiName) {
    this.apiName = apiName;
  }

  public void setAppNo(String appNo) {
    this.appNo = appNo;
  }

  public void setDeviceType(String deviceType) {
    this.deviceType = deviceType;
  }

  public void setFormat(String format) {
    this.format = format;
  }

  public void setHashCode(String hashCode) {
    this.hashCode = hashCode;
  }

  public void setLang(String lang) {
    this.lang = lang;
  }

  public void setSign(String sign) {
    this.sign = sign;
  }

  public void setTerminalNo(String terminalNo) {
    this.terminalNo = terminalNo;
  }

  public void setTimesTamp(String timesTamp) {
    this.timesTamp = timesTamp;
  }

  public void setUserToken(String userToken) {
    this.userToken = userToken;
  }

  public void setVerNo(String verNo) {
    this.verNo = verNo;
  }
}
