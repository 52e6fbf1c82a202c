// Stand-in for the JPush IM SDK class com.google.protobuf.jpush.c (its repackaged protobuf ByteString).
package com.google.protobuf.jpush;

import java.nio.charset.StandardCharsets;

public final class c {
	private final byte[] bytes;

	private c(byte[] bytes) {
		this.bytes = bytes;
	}

	public static c a(String text) {
		return new c(text.getBytes(StandardCharsets.UTF_8));
	}

	public String toStringUtf8() {
		return new String(bytes, StandardCharsets.UTF_8);
	}
}
