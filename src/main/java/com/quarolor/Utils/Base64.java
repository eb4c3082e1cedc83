package com.quarolor.Utils;

import java.io.IOException;

/**
 * Decodes the protocol's Base64 text fields. Line breaks and spaces in the text are skipped; any
 * other character outside the alphabet is an error.
 */
public class Base64 {

	public static byte[] decode(String s) throws IOException {
		try {
			return java.util.Base64.getDecoder().decode(s.replaceAll("\\s", ""));
		} catch (IllegalArgumentException e) {
			throw new IOException("bad Base64 text", e);
		}
	}
}
