// Stand-in for the JPush IM SDK class cn.jpush.im.proto.j, the quit-group message (QuitGroupCommand).
package cn.jpush.im.proto;

import com.google.protobuf.jpush.c;

public final class j {
	public long groupId;
	public c reason;
	public c extra;

	public static k j() { return new k(); }
}
