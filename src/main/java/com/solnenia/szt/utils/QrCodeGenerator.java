/*
 * Builds the payment QR image from a server response. The six response fields are put in a map and
 * signed through SignUtils, which sorts the keys, joins them and takes an MD5 hex digest. The same
 * values plus the signature are then joined in a fixed order with '&', encrypted with the
 * response's QR key, encoded to a string and drawn as a QR bitmap. The bitmap is shown in the
 * given ImageView and also returned.
 */
package com.solnenia.szt.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.google.zxing.WriterException;
import com.m163.mh.sharelibrary.zxing.encoding.QrEncoder;
import com.solnenia.szt.model.response.ResponseTransGetQRCode;
import com.solnenia.szt.utils.security.ByteToStringEncoder;
import com.solnenia.szt.utils.security.TripleDesUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class QrCodeGenerator {
    /**
     * 产生二维码
     */
    public static Bitmap createQrCode(ResponseTransGetQRCode responseTransGetQRCode , ImageView img) {
        Bitmap qrCodeBitmap = null;
        Map<String, String> map = new HashMap<>();
        String qrOrderNo = responseTransGetQRCode.getQrOrderNo();
        String securityCode = responseTransGetQRCode.getSecurityCode();
        String cardNo = responseTransGetQRCode.getCardNo();
        // Keeps one decimal by truncating, not rounding: "12.37" becomes 123.7 × 10 → 123, then
        // 12.3; "5" becomes "5.0". A balance that is not a number makes Float.valueOf throw.
        String balancePre = ((int) (Float.valueOf(responseTransGetQRCode.getBalancePre()) * 10) / 10f) + "";
        String generateTime = responseTransGetQRCode.getGenerateTime();
        String effectiveTime = responseTransGetQRCode.getEffectiveTime();
        map.put("qrOrderNo", qrOrderNo);
        map.put("securityCode", securityCode);
        map.put("cardNo", cardNo);
        map.put("balancePre", balancePre);
        map.put("generateTime", generateTime);
        map.put("effectiveTime", effectiveTime);

        // Signs the sorted "key=value&..." form of the map, so field order in the signature does
        // not depend on HashMap iteration.
        String sign = SignUtils.md5Hex(SignUtils.buildSignString(map));
        // Unlike the signed string, this payload uses the fixed field order written here, with no
        // keys, and appends the signature as the last field.
        String params = qrOrderNo + '&' + securityCode + '&' + cardNo + '&' + balancePre + '&' + generateTime + '&' + effectiveTime + '&' + sign;
        // params.getBytes() uses the platform default charset.
        byte[] bytes = TripleDesUtils.encrypt(params.getBytes(), responseTransGetQRCode.getQrKey());
        String encodeStr = ByteToStringEncoder.encode(bytes);
        try {
            // 1200 is passed to QrEncoder as the image size.
            qrCodeBitmap = QrEncoder.createQrCode(encodeStr, 1200);
            img.setImageBitmap(qrCodeBitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // null if encoding threw; in that case the ImageView is left unchanged.
        return qrCodeBitmap;
    }
}
