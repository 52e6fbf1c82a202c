// Stand-in for the JPush IM SDK class cn.jpush.im.proto.e, the builder of d.
package cn.jpush.im.proto;

import com.google.protobuf.ByteString;

public final class e {
	private final d message = new d();

	public e a(long v) { message.conversationId = v; return this; }
	public e a(int v) { message.type = v; return this; }
	public e a(ByteString v) { message.content = v; return this; }
	public e b(ByteString v) { message.title = v; return this; }
	public e c(ByteString v) { message.extra = v; return this; }

	public d a() { return message; }
}
