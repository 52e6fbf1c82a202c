// Stand-in for the JPush IM SDK class cn.jpush.im.proto.p, the builder of o.
package cn.jpush.im.proto;

import com.google.protobuf.ByteString;

public final class p {
	private final o message = new o();

	public p b(int v) { message.gender = v; return this; }
	public p a(int v) { message.flag = v; return this; }
	public p a(ByteString v) { message.nickname = v; return this; }
	public p b(ByteString v) { message.signature = v; return this; }

	public o a() { return message; }
}
