/*
 * Returns the lowercase hex MD5 digest of a string, with "kfotp" prepended first when isOTP is
 * true.
 */
package com.app.klikfilm.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtil {

    public static final String md5(final boolean isOTP, final String s) {
        String input = s;
        if (isOTP) input = "kfotp" + s;
        final String MD5 = "MD5";
        try {
            // Create MD5 Hash
            MessageDigest digest = MessageDigest.getInstance(MD5);
            // getBytes() uses the platform default charset, so for non-ASCII input the digest
            // depends on that charset.
            digest.update(input.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                // Masking with 0xFF keeps negative bytes in 0-255. Byte -1 gives "ff", and 10
                // gives "a", which is padded to "0a", so the result is always 32 characters.
                String h = Integer.toHexString(0xFF & aMessageDigest);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // An empty string comes back only when MD5 is unavailable.
        return "";
    }
}
