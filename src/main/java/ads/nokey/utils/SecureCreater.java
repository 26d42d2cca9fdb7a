/*
 * Turns a string into the 40-character lowercase hexadecimal SHA-1 digest of its bytes.
 */
package ads.nokey.utils;

import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SecureCreater {

    private static final String SECURE_KEY = "secure_key";

    public static String createSecureString(String strSrc) {
        MessageDigest sec;
        String result = null;
        try {
            sec = MessageDigest.getInstance("SHA-1");
            // getBytes uses the platform default charset, so the digest of non-ASCII input depends
            // on that charset.
            sec.update(strSrc.getBytes());
            byte[] pwd = sec.digest();
            // Stays null if SHA-1 is unavailable; that case is only logged.
            result = toHexString(pwd);
        } catch (NoSuchAlgorithmException e) {
            Log.e(SECURE_KEY, e.getMessage());
        }
        return result;
    }

    private static String toHexString(byte[] b) {
        StringBuffer sBuffer = new StringBuffer();
        for (byte hash : b) {
            // Adding 0x100 forces three hex digits so substring(1) keeps a zero-padded pair: byte
            // 0x0a gives 266, "10a", then "0a"; byte -1 gives 511, "1ff", then "ff".
            sBuffer.append(Integer.toString((hash & 0xff) + 0x100, 16)
                    .substring(1));
        }
        return sBuffer.toString();
    }
}
