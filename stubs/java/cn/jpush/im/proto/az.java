// Stand-in for the JPush IM SDK class cn.jpush.im.proto.az, the create-group message (CreateGroupCommand).
package cn.jpush.im.proto;

import com.google.protobuf.ByteString;

public final class az {
	public int type;
	public ByteString name;
	public ByteString description;

	public static ba j() { return new ba(); }
}
