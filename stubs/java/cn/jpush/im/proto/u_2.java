// Stand-in for the JPush IM SDK class cn.jpush.im.proto.u_2, the update-group message (UpdateGroupNameCommand).
package cn.jpush.im.proto;

import com.google.protobuf.ByteString;

public final class u_2 {
	public long groupId;
	public ByteString name;
	public ByteString description;

	public static v j() { return new v(); }
}
