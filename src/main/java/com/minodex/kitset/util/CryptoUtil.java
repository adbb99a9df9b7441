/*
 * Encrypts a byte array with AES in CBC mode, using a key and an IV given as text, and returns the
 * ciphertext as one Base64 line.
 */
package com.minodex.kitset.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts request fields for the server: AES/CBC/PKCS5Padding, Base64 without line breaks.
 */
public class CryptoUtil {

	/**
	 * Placeholders: the real key and IV are not known. Both are 16 characters (AES-128).
	 */
	public static final String KEY = "YOUR_CRYPTO_KEY_";
	public static final String IV = "YOUR_CRYPTO_IV__";

	/**
	 * Returns "" when encryption fails.
	 */
	public static String encrypt(String key, String iv, byte[] data) {
		try {
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			// The UTF-8 bytes of key must be 16, 24 or 32 long and those of iv 16 long; any other
			// length makes init throw. PKCS5 padding always adds 1 to 16 bytes, so 20 input bytes
			// encrypt to 32 and 16 input bytes also encrypt to 32.
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"),
					new IvParameterSpec(iv.getBytes("UTF-8")));
			return Base64.encodeToString(cipher.doFinal(data), Base64.NO_WRAP);
		} catch (Exception e) {
			return "";
		}
	}
}
