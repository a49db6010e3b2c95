/*
 * Wraps CacheCodec with a key text built from the given key. encrypt turns any runtime failure
 * into null.
 */
package app.common.crypto;

import app.util.CacheCodec;

/**
 * Encrypts the cached server answers with a key text (the server's host): encrypt and decrypt are a
 * matching pair, decrypt(encrypt(v, k), k) gives v back; both give null on failure.
 */
public final class CipherUtil {
    public static final CipherUtil INSTANCE = new CipherUtil();

    private CipherUtil() {
    }

    public final String encrypt(String value, String key) {
        try {
            // Both directions prefix the key with "cache:"; changing the prefix on only one side
            // makes stored entries unreadable.
            return CacheCodec.encode(value, "cache:" + key);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public final String decrypt(String value, String key) {
        // A null value gives null without calling the codec.
        return value == null ? null : CacheCodec.decode(value, "cache:" + key);
    }
}
