// Stand-in for the JPush IM SDK class com.google.gson.jpush.s (its repackaged Gson), delegating to the real gson.
package com.google.gson.jpush;

import com.google.gson.Gson;

public final class s {
	private final Gson gson;

	s(Gson gson) {
		this.gson = gson;
	}

	public <T> T a(String json, Class<T> cls) {
		return gson.fromJson(json, cls);
	}
}
