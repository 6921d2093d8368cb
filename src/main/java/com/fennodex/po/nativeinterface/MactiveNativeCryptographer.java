package com.fennodex.po.nativeinterface;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The cipher of the stored secrets (e.g. passwords in the application settings), in Java: the
 * native library isn't available. Data is AES encrypted under the first 16 bytes of the
 * SHA-256 of the key (the installation key "Mactive" when none is given), Base64 encoded.
 */
public class MactiveNativeCryptographer
{
    private static final String DEFAULT_KEY = "Mactive";

    public static String DecryptData(String aCipherText, String aKey)
    {
        try
        {
            byte[] aKeyBytes = MessageDigest.getInstance("SHA-256").digest(((aKey == null) ? DEFAULT_KEY : aKey).getBytes("UTF-8"));
            Cipher aCipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            aCipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf(aKeyBytes, 16), "AES"));
            return new String(aCipher.doFinal(Base64.getDecoder().decode(aCipherText)), "UTF-8");
        }
        catch (Exception e)
        {
            throw new IllegalArgumentException("MactiveNativeCryptographer: cannot decrypt: " + e.getMessage());
        }
    }
}
