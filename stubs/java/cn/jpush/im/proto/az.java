// Stand-in for the JPush IM SDK class cn.jpush.im.proto.az, the create-group message (CreateGroupCommand).
package cn.jpush.im.proto;

import com.google.protobuf.jpush.c;

public final class az {
	public int type;
	public c name;
	public c description;

	public static ba j() { return new ba(); }
}
