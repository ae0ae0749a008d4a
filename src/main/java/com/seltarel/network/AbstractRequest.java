package com.seltarel.network;

import com.seltarel.common.utils.AppUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网络请求基类: the synchronous transport. A subclass names the address and sends POST itself;
 * GET is done here, with the parameters as the query string.
 */
public abstract class AbstractRequest {

    public abstract String getUrl();

    public abstract String callNetRequestPost(String param);

    /**
     * Returns the body, the HTTP status as text when it is not 200, or "112" on an IO failure.
     */
    public String callNetRequestGet(String param) {
        HttpURLConnection conn = null;
        try {
            // param is appended as it is, without encoding, and an empty param adds no "?".
            conn = (HttpURLConnection) new URL(AppUtil.isEmpty(param) ? getUrl() : getUrl() + "?" + param).openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            int status = conn.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                // A non-200 status comes back as its digits, for example "404", which a caller
                // cannot tell apart from a body with the same text.
                return status + "";
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "utf-8"));
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops line breaks, so a multi-line body comes back joined into one
                // line.
                builder.append(line);
            }
            reader.close();
            return builder.toString();
        } catch (IOException e) {
            AppUtil.printException(e);
            // Every IOException, timeouts included, gives the same "112".
            return "112";
        } finally {
            if (conn != null) {
                // Disconnects on every path, error returns included.
                conn.disconnect();
            }
        }
    }
}
