// Stand-in for the JPush IM SDK class cn.jpush.im.proto.v, the builder of u_2.
package cn.jpush.im.proto;

import com.google.protobuf.ByteString;

public final class v {
	private final u_2 message = new u_2();

	public v a(long v) { message.groupId = v; return this; }
	public v a(ByteString v) { message.name = v; return this; }
	public v b(ByteString v) { message.description = v; return this; }

	public u_2 a() { return message; }
}
