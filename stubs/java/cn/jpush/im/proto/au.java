// Stand-in for the JPush IM SDK class cn.jpush.im.proto.au, the bytes value message (avatar, nickname).
package cn.jpush.im.proto;

import com.google.protobuf.ByteString;

public final class au {
	public ByteString value;

	public static Builder j() { return new Builder(); }

	public static final class Builder {
		private final au message = new au();

		public Builder a(ByteString v) { message.value = v; return this; }

		public au a() { return message; }
	}
}
