// Stand-in for the JPush IM SDK class cn.jpush.im.proto.aw, the register message (RegisterCommand).
package cn.jpush.im.proto;

public final class aw {
	public long uid;
	public au avatar;

	public static ax j() { return new ax(); }
}
