/*
 * Base for request objects that turns its own String fields, and those of any subclass, into a
 * URL-encoded form query string by reflection. The constructor stamps the creation time; getParams
 * calls getJson with the runtime class, which walks the class chain and emits one name=value pair
 * per non-null field. getParamSign walks the same chain to gather a few fields by name and joins
 * their values in a fixed order.
 */
package com.solnenia.szt.model.basemodel;

import android.content.Context;

import com.seltarel.common.utils.AppUtil;
import com.solnenia.szt.utils.NetworkUtils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

public class JsonRequestBaseModel {

    /**
     * Default value that setHashCode can replace; getJson emits it like any other non-null field.
     */
    private String hashCode = "92d03cf5e451c50cf98681fabe2c3f027e70ce15";
    /**
     * sign and userToken start as empty strings rather than null, so getJson emits them as "sign="
     * and "userToken=" unless they are later set to null.
     */
    private String sign = "";
    private String userToken = "";
    /**
     * The only field without an initialiser; the constructor fills it.
     */
    private String timesTamp;
    private String verNo = NetworkUtils.getVersionName();
    private String apiName = "";

    public JsonRequestBaseModel() {
        // Local time in the default time zone at second precision; the formatter is created per
        // call, so no SimpleDateFormat instance is shared between threads.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date dt = new Date();
        timesTamp = sdf.format(dt);
    }

    public String getApiName() {
        return apiName;
    }

    public String getHashCode() {
        return hashCode;
    }

    /**
     * Takes field definitions from c and its superclasses but reads their values from this, so c
     * must be this object's class or one of its supertypes; otherwise Field.get throws
     * IllegalArgumentException, which is caught, leaving an empty or partial result.
     */
    public StringBuilder getJson(Class c) {
        StringBuilder paramsJson = new StringBuilder();
        try {
            ArrayList<Field> allFields = new ArrayList<>();
            while (c != null) {
                // Inserting each class's fields at index 0 puts ancestors first: for a subclass S,
                // this class's fields come before S's fields.
                allFields.addAll(0, Arrays.asList(c.getDeclaredFields()));
                c = c.getSuperclass();
            }


            for (Field field : allFields) {
                // The skipped names are runtime or serialization fields whose values are not
                // Strings; without this filter the String cast below would throw an uncaught
                // ClassCastException.
                if (!field.getName().equals("serialVersionUID") && !field.getName().equals("shadow$_klass_") && !field.getName().equals("shadow$_monitor_")) {
                    field.setAccessible(true);
                    // 添加参数  key 是对象的属性名, value 是属性值
                    if (field.get(this) != null) {
                        // Null fields are left out entirely, while an empty string still produces
                        // "name="; only the first pair is written without a leading '&'.
                        if (paramsJson.length() == 0) {
                            // Values use form encoding, for example "a b&c" becomes "a+b%26c", so
                            // an '&' or '=' inside a value cannot split a pair.
                            paramsJson.append(field.getName() + "=" + URLEncoder.encode((String) field.get(this), "UTF-8"));
                        } else {
                            paramsJson.append("&" + field.getName() + "=" + URLEncoder.encode((String) field.get(this), "UTF-8"));
                        }
                    }

                }
            }
        } catch (IllegalAccessException e) {
            // Reflection and encoding failures are only printed; the method still returns whatever
            // pairs were appended before the failure.
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Prints the request name, timestamp and query length, not the parameter values.
        AppUtil.print("请求名称=== " + getApiName() + " === 请求时间=== " + getTimesTamp() + " === 请求长度=== " + paramsJson.length() + " === ");
        return paramsJson;
    }

    /**
     * Walks the same field list as getJson and keeps only the values of fields named apiName,
     * timesTamp, userId and token; userId and token match only when a subclass declares fields
     * with exactly those names, as this class's own field is userToken.
     */
    protected String getParamSign(Context context) {
        String sign_apiName = "";
        String sign_userId = "";
        String sign_token = "";
        String sign_timesTamp = "";
        try {

            Class c = getClass();
            ArrayList<Field> allFields = new ArrayList<>();
            while (c != null) {
                allFields.addAll(0, Arrays.asList(c.getDeclaredFields()));
                c = c.getSuperclass();
            }

            String[] fieldNames = new String[allFields.size()];

            // 取出参与签名的字段值
            for (int i = 0; i < allFields.size(); i++) {
                allFields.get(i).setAccessible(true);
                fieldNames[i] = allFields.get(i).getName();


                if (!fieldNames[i].equals("serialVersionUID") && !fieldNames[i].equals("shadow$_klass_") && !fieldNames[i].equals("shadow$_monitor_")) {
                    // The cast runs for every unfiltered field before the name check, so every
                    // field in the chain must hold a String or null; any other type throws
                    // ClassCastException, which neither catch block handles.
                    String s = (String) allFields.get(i).get(this);
                    if (s != null) {
                        if (fieldNames[i].equals("apiName")) {
                            sign_apiName = s;
                        } else if (fieldNames[i].equals("timesTamp")) {
                            sign_timesTamp = s;
                        } else if (fieldNames[i].equals("userId")) {
                            sign_userId = s;
                        } else if (fieldNames[i].equals("token")) {
                            sign_token = s;
                        }
                    }
                }
            }

        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        StringBuilder sb = new StringBuilder();
        // Order is fixed here, not by field order: apiName "A", userId "U", timesTamp "T" and
        // token "K" give "AUTK"; a missing or null field adds nothing, since each part starts as
        // an empty string.
        sb.append(sign_apiName).append(sign_userId).append(sign_timesTamp).append(sign_token);
        AppUtil.print("Api sign  ：" + sb.toString());
        String signResult = "";
        AppUtil.print("Api SignResult:" + signResult);

        return signResult;
    }

    public String getParams() {
        // Passing the runtime class makes subclass fields part of the query; an empty builder
        // yields an empty string.
        StringBuilder paramsJson = getJson(getClass());

        String params = "";
        if (paramsJson.length() > 0) {
            params = paramsJson.toString();
        } else {
            params = "";
        }

        return params;
    }

    public String getSign() {
        return sign;
    }

    public String getTimesTamp() {
        return timesTamp;
    }

    public String getUserToken() {
        return userToken;
    }

    public String getVerNo() {
        return verNo;
    }

    public void setApiName(String apiName) {
        this.apiName = apiName;
    }

    public void setHashCode(String hashCode) {
        this.hashCode = hashCode;
    }

    public void setSign(String sign) {
        this.sign = sign;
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
