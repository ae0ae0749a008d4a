/*
 * Sends a UTF-8 string as the body of a POST to a configurable gateway URL over HTTP, or over
 * HTTPS with or without a client certificate, and returns the body only on HTTP 200. There are two
 * entry paths. postSingle, postDouble and postServce hand postSync to a ThreadPool task, and it
 * reports through DefaultListener.onError with a numeric code or onSuccess with "0000".
 * callNetRequestPost and its wrappers instead return the body or a numeric code as a string.
 * Shared mutable state is the url, the singleton from getInstance and the cached
 * client-certificate SSLSocketFactory.
 */
package com.seltarel.network;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.seltarel.cloudservice.listener.DefaultListener;
import com.seltarel.common.utils.AppUtil;
import com.seltarel.thread.ThreadPool;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 * 网关请求
 */
public class Gateway extends AbstractRequest {
	/**
	 * 线程池
	 */
	private ThreadPool threadPool;
	/**
	 * ca key 密码
	 **/
	public static final String CA_PWD = "YOUR_CA_KEY_PASSWORD";
	/**
	 * ssl错误
	 */
	private static final int ERR_SERVICE_SSL_FAIL = 101;
	/**
	 * catch ioexception 错误
	 */
	private static final int ERR_SERVICE_IOEXCEPTION = 112;
	/**
	 * catch NullPointerException 错误
	 */
	private static final int ERR_SERVICE_NULL = 114;
	/**
	 * catch MalformedURLException 错误
	 */
	private static final int ERR_SERVICE_MALFORMEDURLEXCEPTION = 113;
	/**
	 * 非ca错误
	 */
	private static final int ERR_SERVICE_URL_FAIL = 102;
	/**
	 * 返回错误码【200表示成功,其他表示失败，参考HttpURLConnection中定义的错误码】
	 */
	private static final int ERR_SERVICE_FAIL = 110;
	private static final String TAG = "Gateway:::";
	/**
	 * 连接超时时间设定30秒
	 */
	private static final int TIMEOUT = 30000;

	/**
	 * 【网关返回成功码】
	 */
	private static final String SUCCESS = "0000";
	/**
	 * 【200：请求成功】
	 */
	private static final int SERVICE_SUCCESS = 200;
	/**
	 * app端异常
	 */
	private static final int ERR_SERVICE_EXCEPTION = 99;
	/**
	 * 校验cacert
	 */
	private static final int ERR_GATEWAY_CERT = 111;

	private static final int ERR_GATEWAY_901 = 901;
	private static final int ERR_GATEWAY_902 = 902;
	private static final int ERR_GATEWAY_903 = 903;
	private static final int ERR_GATEWAY_904 = 904;
	private static final int ERR_GATEWAY_905 = 905;
	private static final int ERR_GATEWAY_906 = 906;
	/**
	 * 校验证书超时
	 */
	private static final int ERR_CA_TIMEOUT = 135;
	/**
	 * 自定义错误码
	 */
	private static final int ERR_DTK = 124;
	/**
	 * Handed out by getInstance, which overwrites its context and url on every call, so every
	 * holder of the shared object sees the URL of the latest caller.
	 */
	private static Gateway instance = null;
	/**
	 * 网关地址
	 */
	private String url;
	private Context context;
	/** ====操作证书密码及CA文件端口账号相关 */
	private InputStream keyInput = null;
	/**
	 * Both streams stay null when the object comes from the Context constructor or getInstance;
	 * only the stream constructor sets them.
	 */
	private InputStream trustcertInput = null;
	/** 双向校验的SocketFactory: built on the first HTTPS request, as the two streams can be read only once */
	private SSLSocketFactory factory = null;

	/**
	 * Captured once when the class loads and set on each HTTPS connection, so a verifier installed
	 * later as the process default does not affect these requests.
	 */
	private static final HostnameVerifier DEFAULT_VERIFY = HttpsURLConnection.getDefaultHostnameVerifier();

	/**
	 * 构造方法
	 * 
	 * @param context
	 * @param url
	 */
	public Gateway(Context context, String url) {
		this.context = context;
		this.url = url;
	}

	/**
	 * 构造方法
	 * 
	 * @param keyInput
	 * @param trustcertInput
	 * @param url
	 */
	public Gateway(InputStream keyInput, InputStream trustcertInput, String url) {
		super();
		// Only this constructor supplies the key and trust streams that getFactory reads for
		// two-way TLS.
		this.keyInput = keyInput;
		this.trustcertInput = trustcertInput;
		this.url = url;
	}

	/**
	 * ca 双向校验
	 * 
	 * @param keyIn
	 * @param keyPwd
	 * @param trustIn
	 * @return
	 * @throws GeneralSecurityException
	 * @throws IOException
	 */
	private synchronized SSLSocketFactory getFactory(InputStream keyIn, String keyPwd, InputStream trustIn) throws GeneralSecurityException,
			IOException {
		// Once a factory is cached its arguments are ignored, so streams or passwords supplied
		// after the first build have no effect; synchronized keeps two threads from building it
		// twice.
		if (factory != null) {
			return factory;
		}
		// android 此处使用BKS协议
		KeyManagerFactory kmf = KeyManagerFactory.getInstance("X509");
		// The key stream must be in the platform's default keystore format and open with keyPwd,
		// which kmf.init also uses as the private-key password.
		KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
		// By the KeyStore contract a null keyIn yields an empty keystore, so no client certificate
		// is offered.
		keyStore.load(keyIn, keyPwd.toCharArray());
		if (keyIn != null) {
			keyIn.close();
		}
		kmf.init(keyStore, keyPwd.toCharArray());
		SSLContext context = SSLContext.getInstance("TLS");
		// Trust checks for the server go to a DefaultTrustManager built from trustIn; the null
		// random source lets the provider choose its default.
		context.init(kmf.getKeyManagers(), new TrustManager[] { new DefaultTrustManager(trustIn) }, null);
		if (keyIn != null) {
			keyIn.close();
		}
		factory = context.getSocketFactory();
		return factory;
	}

	/**
	 * 单例
	 * 
	 * @param context
	 * @param url
	 * @return
	 */
	public static Gateway getInstance(Context context, String url) {
		if (instance == null) {
			instance = new Gateway(context, url);
		}
		// Context and url are replaced even when the instance already exists.
		instance.context = context;
		instance.url = url;
		return instance;
	}

	/**
	 * 同步请求网关
	 * 
	 * @param param
	 * @param flag
	 *            true为单向，false为双向
	 **/
	private void postSync(String param, boolean flag, DefaultListener listener) {
		BufferedReader reader = null;
		HttpURLConnection conn = null;
		try {
			// An empty url ends the request with code 102 before any connection is opened.
			if (AppUtil.isEmpty(url)) {
				AppUtil.printDebug("APIERROR：未初始化环境");
				listener.onError(ERR_SERVICE_URL_FAIL, "URL地址错误");
				return;
			}
			Log.d(TAG, "API 请求参数====" + param);
			Log.d(TAG, "API 请求url====" + url);
			URL endpoint = new URL(url);
			// The scheme check ignores case; any scheme other than http or https is rejected with
			// 102 below.
			if (endpoint.getProtocol().toLowerCase().equals("https")) {
				// Installs a process-wide default HTTPS factory before opening; the two-way branch
				// then overrides it on this one connection with the client-certificate factory.
				trustSystemCerts();
				HttpsURLConnection httpsConn = (HttpsURLConnection) endpoint.openConnection();
				// flag true means one-way: the connection keeps the default factory installed
				// above and presents no client certificate.
				if (flag) {
					httpsConn.setHostnameVerifier(DEFAULT_VERIFY);
					AppUtil.printDebug("API 请求 ========单向连接");
				} else {
					// 尝试双向CA认证
					httpsConn.setHostnameVerifier(DEFAULT_VERIFY);
					// A GeneralSecurityException while building the factory ends the request with
					// 101; an IOException while reading the streams reaches the outer catch as
					// 112.
					try {
						// 设置SocketFactory
						httpsConn.setSSLSocketFactory(getFactory(keyInput, CA_PWD, trustcertInput));
					} catch (GeneralSecurityException e) {
						AppUtil.printException(e);
						listener.onError(ERR_SERVICE_SSL_FAIL, e.toString());
						return;
					}
					AppUtil.printDebug("API 请求 ========双向连接");
				}
				conn = httpsConn;
			} else if (endpoint.getProtocol().toLowerCase().equals("http")) {
				// 设置HttpURLConnection连接
				conn = (HttpURLConnection) endpoint.openConnection();
				Log.d(TAG, "API 请求 ========HTTP请求连接");
			} else {
				listener.onError(ERR_SERVICE_URL_FAIL, "网关地址HTTP出错");
				return;
			}

			// 参数转码
			byte[] data = param.getBytes("utf-8");
			conn.setDoOutput(true);
			conn.setDoInput(true); // 获取连接的输入流。
			conn.setUseCaches(false);
			// 此处只支持post请求
			conn.setRequestMethod("POST");
			// This is the byte count of the UTF-8 encoding, not the character count: two Chinese
			// characters give 6.
			conn.setRequestProperty("Content-Length", String.valueOf(data.length));
			// Connect and read each wait up to 30 seconds; a timeout is an IOException and is
			// reported as 112.
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);

			// 建立连接
			conn.connect();
			// 发送数据
			OutputStream out = conn.getOutputStream();
			out.write(data);
			// 接收返回的响应码
			int status = conn.getResponseCode();
			// Only exactly 200 counts as success; any other status, including another 2xx, goes to
			// onError as 110 with the status text as the message.
			if (status != SERVICE_SUCCESS) {
				listener.onError(ERR_SERVICE_FAIL, status + "");
				AppUtil.print("HTTP报文响应失败: " + status);
				return;
			}
			// 获取输出信息流
			reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "utf-8"));
			String line = "";
			StringBuilder builder = new StringBuilder();
			// readLine drops line breaks, so a multi-line body is joined without separators.
			while ((line = reader.readLine()) != null) {
				builder.append(line);
			}
			// A 200 response with an empty body is reported as failure 114.
			if (AppUtil.isEmpty(builder.toString())) {
				listener.onError(ERR_SERVICE_NULL, "网络访问异常,请确认网络连接正常");
				return;
			}
			listener.onSuccess(SUCCESS, builder.toString());
		} catch (SSLHandshakeException e) {
			// This catch must stay ahead of the IOException catch, because SSLHandshakeException
			// is a subclass and would otherwise be reported as 112 rather than 101.
			AppUtil.printException(e);
			listener.onError(ERR_SERVICE_SSL_FAIL, "SSL网关通讯异常,请确认网络连接正常");
		} catch (MalformedURLException e) {
			AppUtil.printException(e);
			listener.onError(ERR_SERVICE_MALFORMEDURLEXCEPTION, "网络访问异常,请确认网络连接正常");
		} catch (IOException e) {
			AppUtil.printException(e);
			listener.onError(ERR_SERVICE_IOEXCEPTION, "网络访问异常,请确认网络连接正常");
		} catch (NullPointerException e) {
			// A NullPointerException, such as one from a null param in getBytes, gets the same
			// code 112 as an I/O failure.
			AppUtil.printException(e);
			listener.onError(ERR_SERVICE_IOEXCEPTION, "网络访问异常,请确认网络连接正常");
		} finally {
			// Runs on the early returns as well, so every exit closes the reader and disconnects.
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					AppUtil.printException(e);
				}
			}
			if (conn != null) {
				try {
					conn.disconnect();
				} catch (Exception e) {
					AppUtil.printException(e);
				}
			}
		}
	}

	/**
	 * 停止线程
	 **/
	public static void syncStopThread(Thread run) {
		// Only sets the thread's interrupt flag; the thread itself decides whether to stop.
		run.interrupt();
	}

	/**
	 * HTTPS主机按系统信任的证书验签
	 */
	private static void trustSystemCerts() {
		// Install the trust manager of the system's trusted certificates
		try {
			// Runs on every HTTPS request and replaces the default factory for all
			// HttpsURLConnections the process opens afterwards, not only for this class.
			SSLContext sc = SSLContext.getInstance("TLS");
			sc.init(null, new TrustManager[] { new DefaultTrustManager(null) }, new SecureRandom());
			HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
		} catch (Exception e) {
			// The failure is only printed; the request goes on with whatever default factory was
			// already set.
			e.printStackTrace();
		}
	}

	/**
	 * 同步请求webservice
	 * 
	 * @param param
	 **/
	public synchronized String asyncCallNetRequest(String param) {
		// Synchronized on this object, so requests made through this method run one at a time;
		// direct calls to callNetRequestPost or syncCallNetRequest are not serialized.
		return callNetRequestPost(param);
	}

	@Override
	public String callNetRequestGet(String param) {
		return super.callNetRequestGet(param);
	}

	@Override
	public String callNetRequestPost(String param) {
		// The result holds either the response body or a code as a string (101, 102, 112, 113, 99,
		// or a non-200 HTTP status), and callers can tell them apart only by content.
		String result = "";
		HttpURLConnection conn = null;
		BufferedReader reader = null;
		try {
			// An empty url is only logged here; new URL("") then throws MalformedURLException, so
			// the result becomes "113".
			if (TextUtils.isEmpty(url)) {
				AppUtil.print("APIERROR：未初始化环境---->102");
			}
			Log.d("", "API 请求参数=== " + param);
			Log.d("", "API 请求url=== " + url);
			URL endpoint = new URL(url);
			if (endpoint.getProtocol().toLowerCase().equals("https")) {
				trustSystemCerts();
				HttpsURLConnection httpsConn = (HttpsURLConnection) endpoint.openConnection();
				httpsConn.setHostnameVerifier(DEFAULT_VERIFY);
				// 尝试双向验证
				try {
					// On this path HTTPS always uses the client-certificate factory; there is no
					// one-way choice.
					httpsConn.setSSLSocketFactory(getFactory(keyInput, CA_PWD, trustcertInput));
				} catch (GeneralSecurityException e) {
					AppUtil.print(e.toString() + ERR_SERVICE_SSL_FAIL);
					result = ERR_SERVICE_SSL_FAIL + "";
					return result;
				}
				conn = httpsConn;

			} else if (endpoint.getProtocol().toLowerCase().equals("http")) {
				conn = (HttpURLConnection) endpoint.openConnection();
			} else {
				AppUtil.printDebug("网关地址HTTP出错--->102");
				result = ERR_SERVICE_URL_FAIL + "";
				return result;
			}
			if (conn == null) {
				return null;
			}

			// 转码
			byte[] data = param.getBytes("utf-8");
			conn.setDoOutput(true);
			conn.setDoInput(true); // 获取连接的输入流。
			conn.setUseCaches(false);
			// 此处只支持post请求
			conn.setRequestMethod("POST");
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);

			// 建立连接
			conn.connect();
			// 发送数据
			OutputStream out = conn.getOutputStream();
			out.write(data);
			// 接收返回的响应码
			int status = conn.getResponseCode();
			if (status != SERVICE_SUCCESS) {
				result = status + "";
				AppUtil.print("API Error===" + status);
				return result;
			}
			// Clears any earlier value so only the body follows; if reading fails partway, the
			// catch replaces the partial body with "112".
			result = "";
			// 获取输出信息流
			reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "utf-8"));

			String line = "";
			while ((line = reader.readLine()) != null) {
				result += line;
			}
			Log.d("", "API 返回数据====" + result);
		} catch (MalformedURLException e) {
			AppUtil.printException(e);
			result = ERR_SERVICE_MALFORMEDURLEXCEPTION + "";
		} catch (IOException e) {
			AppUtil.printException(e);
			result = ERR_SERVICE_IOEXCEPTION + "";
		} catch (NullPointerException e) {
			// Here a NullPointerException gives 99, unlike postSync, which reports it as 112.
			result = ERR_SERVICE_EXCEPTION + "";
			AppUtil.printException(e);
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					AppUtil.printException(e);
				}
			}
			if (conn != null) {
				try {
					conn.disconnect();
				} catch (Exception e) {
					AppUtil.printException(e);
				}
			}
		}
		return result;
	}

	/**
	 * 同步请求网关
	 * 
	 * @param param
	 **/
	public String syncCallNetRequest(String param) {
		// Not synchronized, so concurrent calls run in parallel on the shared url and factory.
		return callNetRequestPost(param);
	}

	public String getUrl() {
		return url;
	}

	/**
	 * 【双向校验】
	 * 
	 * @param param
	 */
	public void postDouble(final String param, final DefaultListener listener) {
		try {
			threadPool = ThreadPool.getThreadPool(1);
			// The listener is called from inside this task, on whichever thread ThreadPool runs
			// it, so postDouble can return before the request ends.
			threadPool.execute(new Runnable() {
				@Override
				public void run() {
					postSync(param, false, listener);
				}
			});
			System.out.println(threadPool);
			ThreadPool.destroy();
			System.out.println(threadPool);
		} catch (Exception e) {
			// Only exceptions thrown while getting the pool or submitting the task reach here;
			// failures in the request itself are reported by postSync.
			listener.onError(ERR_SERVICE_EXCEPTION, "网络请求失败");
		}
	}

	/**
	 * 【单向验证】
	 * 
	 * @param param
	 */
	public void postSingle(final String param, final DefaultListener listener) {
		try {
			threadPool = ThreadPool.getThreadPool(1);
			threadPool.execute(new Runnable() {
				@Override
				public void run() {
					postSync(param, true, listener);
				}
			});
			System.out.println(threadPool);
			ThreadPool.destroy();
			System.out.println(threadPool);
		} catch (Exception e) {
			listener.onError(ERR_SERVICE_EXCEPTION, "网络请求异常");
		}
	}

	/***
	 * 【服务接口】
	 * 
	 * @param param
	 * @param service
	 */
	public void postServce(final String param, final boolean service, final DefaultListener listener) {
		// Unlike postSingle and postDouble there is no try, so an exception while getting the pool
		// or submitting reaches the caller instead of onError.
		threadPool = ThreadPool.getThreadPool(1);
		threadPool.execute(new Runnable() {
			@Override
			public void run() {
				// service true gives a one-way request, false a client-certificate request, as the
				// flag does in postSync.
				postSync(param, service, listener);
			}
		});
		// 打印线程池
		System.out.println(threadPool);
		// 系统销毁线程池
		ThreadPool.destroy();
		// 打印线程池
		System.out.println(threadPool);
	}

	public void setUrl(String url) {
		// Affects later requests made through this object, including calls made through the shared
		// instance.
		this.url = url;
	}

}
