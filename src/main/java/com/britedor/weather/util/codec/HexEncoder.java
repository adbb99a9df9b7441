/*
 * Thin wrapper over Commons Codec. encode returns two hex characters for each input byte.
 */
package com.britedor.weather.util.codec;

import org.apache.commons.codec.binary.Hex;

/**
 * Lowercase hexadecimal text of bytes.
 */
public class HexEncoder {

	public static char[] encode(byte[] data) {
		return Hex.encodeHex(data);
	}
}
