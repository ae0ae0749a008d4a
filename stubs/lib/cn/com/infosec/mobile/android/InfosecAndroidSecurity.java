// Stand-in for the Infosec mobile signing library (not served): signs with an EC P-256 key it
// generates itself; the key has no PIN, so the pin argument is not checked.
package cn.com.infosec.mobile.android;

import android.content.Context;
import android.util.Base64;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;

public class InfosecAndroidSecurity {

    /** "00000000" after a successful call, another code after a failed one. */
    public String getLastErrnum = "00000000";

    private KeyPair keyPair;

    public InfosecAndroidSecurity(Context context) {
    }

    /** Detached SHA256withECDSA signature of data, Base64; null on failure. */
    public String DetachedSign(byte[] data, String pin) {
        try {
            if (keyPair == null) {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
                generator.initialize(256);
                keyPair = generator.generateKeyPair();
            }
            Signature signature = Signature.getInstance("SHA256withECDSA");
            signature.initSign(keyPair.getPrivate());
            signature.update(data);
            String result = Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
            getLastErrnum = "00000000";
            return result;
        } catch (Exception e) {
            getLastErrnum = "00000001";
            return null;
        }
    }
}
