// Stand-in for the JPush IM SDK class cn.jpush.im.proto.e, the builder of d.
package cn.jpush.im.proto;

import com.google.protobuf.jpush.c;

public final class e {
	private final d message = new d();

	public e a(long v) { message.conversationId = v; return this; }
	public e a(int v) { message.type = v; return this; }
	public e a(c v) { message.content = v; return this; }
	public e b(c v) { message.title = v; return this; }
	public e c(c v) { message.extra = v; return this; }

	public d a() { return message; }
}
