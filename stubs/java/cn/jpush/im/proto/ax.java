// Stand-in for the JPush IM SDK class cn.jpush.im.proto.ax, the builder of aw.
package cn.jpush.im.proto;

public final class ax {
	private final aw message = new aw();

	public ax a(long v) { message.uid = v; return this; }
	public ax a(au v) { message.avatar = v; return this; }

	public aw a() { return message; }
}
