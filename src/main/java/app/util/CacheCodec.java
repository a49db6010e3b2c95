/*
 * Encrypts and decrypts short strings with AES-GCM, keyed from a text key through SHA-256. encode
 * writes the nonce and then the cipher text with its tag as one Base64 string. decode splits that
 * layout again, and the tag check makes a wrong key or altered text end in null.
 */
package app.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encodes the settings' stored values: AES-GCM under a key made from the given key text, a fresh
 * 12-byte nonce before the cipher text, all in Base64. decode(encode(v, k), k) gives v back.
 */
public final class CacheCodec {
    private static final SecureRandom RANDOM = new SecureRandom();

    private CacheCodec() {
    }

    public static String encode(String value, String key) {
        try {
            // Fresh per call, so encoding the same value twice gives different text.
            byte[] nonce = new byte[12];
            RANDOM.nextBytes(nonce);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // The 128-bit tag adds 16 bytes: "abc" gives 12 + 3 + 16 = 31 bytes, which is 44
            // Base64 characters.
            cipher.init(Cipher.ENCRYPT_MODE, secret(key), new GCMParameterSpec(128, nonce));
            byte[] sealed = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[nonce.length + sealed.length];
            System.arraycopy(nonce, 0, out, 0, nonce.length);
            System.arraycopy(sealed, 0, out, nonce.length, sealed.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The stored value, or null when the text was not made by encode with this key. */
    public static String decode(String value, String key) {
        try {
            byte[] in = Base64.decode(value, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // Text shorter than 12 bytes or with a bad tag throws, and the catch turns that into
            // null.
            cipher.init(Cipher.DECRYPT_MODE, secret(key), new GCMParameterSpec(128, in, 0, 12));
            return new String(cipher.doFinal(in, 12, in.length - 12), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    static SecretKeySpec secret(String key) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        // Only the first 16 digest bytes are used, giving an AES-128 key; changing this derivation
        // makes every stored value decode to null.
        return new SecretKeySpec(digest, 0, 16, "AES");
    }
}
