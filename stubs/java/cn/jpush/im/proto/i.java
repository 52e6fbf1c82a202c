// Stand-in for the JPush IM SDK class cn.jpush.im.proto.i, the builder of h.
package cn.jpush.im.proto;

public final class i {
	private final h message = new h();

	public i a(long v) { message.uid = v; return this; }

	public h a() { return message; }
}
