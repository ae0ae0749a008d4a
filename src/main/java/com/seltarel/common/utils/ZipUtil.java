package com.seltarel.common.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

/**
 * Gzip helper for gateway replies. The text handed in carries one byte per char (ISO-8859-1), as
 * JsonResponseModel builds it; the unpacked bytes are UTF-8 JSON.
 */
public class ZipUtil {

    private static ZipUtil instance = null;

    public static synchronized ZipUtil getInstance() {
        if (instance == null) {
            instance = new ZipUtil();
        }
        return instance;
    }

    /**
     * 解压: gunzips the ISO-8859-1 text's bytes and decodes them as UTF-8.
     */
    public String uncompress(String str) throws IOException {
        // ISO-8859-1 maps each char 0 to 255 to exactly one byte, so the gzip bytes come back
        // unchanged. Non-gzip input throws IOException here.
        GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(str.getBytes("ISO-8859-1")));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[1024];
            int n;
            // read returns -1 only at the end of the stream.
            while ((n = in.read(buffer)) >= 0) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        return out.toString("UTF-8");
    }
}
