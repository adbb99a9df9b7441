/*
 * Escapes only characters above 0xFF, writing each one's UTF-8 bytes as %XX with uppercase hex.
 * Characters from 0x00 to 0xFF, including '?', '&' and spaces, are copied unchanged. Example:
 * U+4E2D becomes the bytes E4 B8 AD and so "%E4%B8%AD".
 */
package com.minodex.network;

public class UrlEncoder {
	public static int bufferSize = 2048;
	public static String encode(String url) {
		StringBuffer output = new StringBuffer();

		for (int i = 0; i < url.length(); i++) {
			int c = url.charAt(i);
			if (c >= 0x0 && c <= 0xFF) {
				output.append((char) c);
			} else {
				byte[] test = new byte[] {};
				// If encoding throws, test stays empty and the character is dropped from the
				// output.
				try {
					// 使用UTF-8编码，并且以16进制表示
					test = Character.toString((char) c).getBytes("UTF-8");
				} catch (Exception ex) {

				}

				for (int j = 0; j < test.length; j++) {
					int k = test[j];
					// 1 byte = 8 bit(8个位)
					// 限制为8个位
					if (k < 0) {
						// Java bytes are signed, so 0xE4 reads as -28; adding 256 gives 228, whose
						// hex is "E4".
						k += 256;
					}
					output.append("%" + Integer.toHexString(k).toUpperCase());
				}
			}
		}
		return output.toString();
	}
}
