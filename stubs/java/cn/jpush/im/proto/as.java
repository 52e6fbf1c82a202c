// Stand-in for the JPush IM SDK class cn.jpush.im.proto.as, the set-nickname message (SetNicknameCommand).
package cn.jpush.im.proto;

public final class as {
	public long uid;
	public au nickname;

	public static at j() { return new at(); }
}
