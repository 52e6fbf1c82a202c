// Stand-in for the JPush IM SDK class cn.jpush.im.proto.at, the builder of as.
package cn.jpush.im.proto;

public final class at {
	private final as message = new as();

	public at a(long v) { message.uid = v; return this; }
	public at a(au v) { message.nickname = v; return this; }

	public as a() { return message; }
}
