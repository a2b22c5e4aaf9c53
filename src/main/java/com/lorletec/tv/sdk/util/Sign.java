/*
 * Builds the signature the pay server checks. TreeMap sorting makes input order irrelevant, so
 * {b=2, a=1} with secret s hashes the string a=1&b=2&s, and an empty map hashes the secret alone.
 */
package com.lorletec.tv.sdk.util;

import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

public class Sign {

	// 按 key 升序拼接 key=value&，末尾接 appSecret，取 MD5 小写十六进制
	public static String sign(Map<String, String> params, String appSecret) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> entry : new TreeMap<String, String>(params).entrySet()) {
			sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
		}
		sb.append(appSecret);
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(sb.toString().getBytes("UTF-8"))) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (Exception e) {
			// Checked digest and encoding exceptions are rethrown unchecked.
			throw new RuntimeException(e);
		}
	}
}
