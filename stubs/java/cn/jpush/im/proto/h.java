// Stand-in for the JPush IM SDK class cn.jpush.im.proto.h, the user-id message (UserIdCommand).
package cn.jpush.im.proto;

public final class h {
	public long uid;

	public static i f() { return new i(); }
}
