// Stand-in for the JPush IM SDK class cn.jpush.im.proto.ba, the builder of az.
package cn.jpush.im.proto;

import com.google.protobuf.ByteString;

public final class ba {
	private final az message = new az();

	public ba a(int v) { message.type = v; return this; }
	public ba a(ByteString v) { message.name = v; return this; }
	public ba b(ByteString v) { message.description = v; return this; }

	public az a() { return message; }
}
