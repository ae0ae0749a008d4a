/*
 * Builds the "CloudComnAppVersionDownload" request and overrides the parameter encoding, so its
 * fields go out as URL-encoded name=value pairs joined by "&". getParams calls getJson with this
 * object's runtime class. getJson then collects fields from that class up through every
 * superclass.
 */
package com.seltarel.cloudservice.entity.request.cloudcomn;

import com.seltarel.cloudservice.entity.request.CloudBaseRequest;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CloudComnAppVersionDownloadRequest extends CloudBaseRequest
		implements Serializable {

	private static final long serialVersionUID = 1741884789681076397L;
	private String downLoadUrl;// 文件地址

	public CloudComnAppVersionDownloadRequest() {
		setApiName("CloudComnAppVersionDownload");
	}

	public String getDownLoadUrl() {
		return downLoadUrl;
	}

	/**
	 * 获取API接口透传字段
	 * 
	 * @param clazz 从该类开始向上收集字段
	 */
	@Override
	public StringBuilder getJson(Class clazz) {
		StringBuilder json = new StringBuilder();
		try {
			List<Field> fls = new ArrayList<Field>();
			// Each class's fields are inserted at index 0, so after the walk superclass fields
			// come before subclass fields. Within one class, the order is whatever
			// getDeclaredFields returns.
			for (Class current = clazz; current != null; current = current
					.getSuperclass()) {

				fls.addAll(0, Arrays.asList(current.getDeclaredFields()));
			}
			for (Field fl : fls) {
				// serialVersionUID is skipped in every class of the chain, along with the two
				// shadow$ fields. Any other field must hold a String, or the cast below throws
				// ClassCastException, which none of the catch blocks handle.
				if (!fl.getName().equals("serialVersionUID")
						&& !fl.getName().equals("shadow$_klass_")
						&& !fl.getName().equals("shadow$_monitor_")) {
					fl.setAccessible(true);
					String value = (String) fl.get(this);
					// Null fields are left out entirely, so an unset downLoadUrl adds nothing; a
					// value of "a b/c" becomes "downLoadUrl=a+b%2Fc".
					if (value != null) {
						if (json.length() == 0) {
							json.append(fl.getName()
									+ "="
									+ URLEncoder.encode(value, "UTF-8"));
						} else {
							json.append("&" + fl.getName() + "="
									+ URLEncoder.encode(value, "UTF-8"));
						}
					}

				}
			}
		} catch (IllegalAccessException e) {
			// On any of the caught exceptions, the pairs built before the failure are still
			// returned.
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * 设置发送参数
	 */
	@Override
	public String getParams() {
		StringBuilder json = getJson(this.getClass());
		if (json.length() > 0) {
			return json.toString();
		} else {
			return "";
		}
	}

	// <editor-fold defaultstate="collapsed" desc="Getters & Setters">
	public void setDownLoadUrl(String downLoadUrl) {
		this.downLoadUrl = downLoadUrl;
	}
	// </editor-fold>
}
