// Stand-in for the JPush IM SDK class cn.jpush.im.proto.bc, the builder of bb.
package cn.jpush.im.proto;

import com.google.protobuf.ByteString;

public final class bc {
	private final bb message = new bb();

	public bc a(ByteString v) { message.token = v; return this; }

	public bb a() { return message; }
}
