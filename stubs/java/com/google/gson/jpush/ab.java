// Stand-in for the JPush IM SDK class com.google.gson.jpush.ab (its repackaged GsonBuilder), delegating to the real gson.
package com.google.gson.jpush;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.GsonBuilder;

public final class ab {
	private final GsonBuilder builder = new GsonBuilder();

	/** Skips every field not marked with {@link com.google.gson.jpush.a.a}. */
	public ab a() {
		builder.setExclusionStrategies(new ExclusionStrategy() {
			@Override
			public boolean shouldSkipField(FieldAttributes f) {
				return f.getAnnotation(com.google.gson.jpush.a.a.class) == null;
			}

			@Override
			public boolean shouldSkipClass(Class<?> clazz) {
				return false;
			}
		});
		return this;
	}

	public s b() {
		return new s(builder.create());
	}
}
