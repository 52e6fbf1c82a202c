// Stand-in for the JPush IM SDK class cn.jpush.im.proto.bb, the login message (LoginCommand).
package cn.jpush.im.proto;

import com.google.protobuf.ByteString;

public final class bb {
	public ByteString token;

	public static bc f() { return new bc(); }
}
