/*
 * Computes MD5 digests of byte arrays or strings, and the hex text of a string's digest. Each call
 * takes a fresh MessageDigest, so no digest state is shared between callers.
 */
package com.britedor.weather.util;

import com.britedor.weather.util.codec.HexEncoder;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5工具类
 */
public class Md5Utils {

    static MessageDigest getDigest(String algorithm) {
        try {
            return MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            // A missing algorithm becomes an unchecked RuntimeException carrying only the message.
            throw new RuntimeException(e.getMessage());
        }
    }

    private static MessageDigest getMd5Digest() {
        return getDigest("MD5");
    }

    public static byte[] md5(byte[] source) {
        return getMd5Digest().digest(source);
    }

    public static byte[] md5Bytes(String source) {
        // String.getBytes() uses the platform default charset to turn the text into bytes.
        return md5(source.getBytes());
    }

    public static String md5String(String source) {
        return new String(HexEncoder.encode(md5Bytes(source)));
    }

}
