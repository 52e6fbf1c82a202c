// Stand-in for the JPush IM SDK class cn.jpush.im.proto.k, the builder of j.
package cn.jpush.im.proto;

import com.google.protobuf.ByteString;

public final class k {
	private final j message = new j();

	public k a(long v) { message.groupId = v; return this; }
	public k a(ByteString v) { message.reason = v; return this; }
	public k b(ByteString v) { message.extra = v; return this; }

	public j a() { return message; }
}
