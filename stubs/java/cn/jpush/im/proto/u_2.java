// Stand-in for the JPush IM SDK class cn.jpush.im.proto.u_2, the update-group message (UpdateGroupNameCommand).
package cn.jpush.im.proto;

import com.google.protobuf.jpush.c;

public final class u_2 {
	public long groupId;
	public c name;
	public c description;

	public static v j() { return new v(); }
}
