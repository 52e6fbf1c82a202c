// Stand-in for the JPush IM SDK class cn.jpush.im.proto.j, the quit-group message (QuitGroupCommand).
package cn.jpush.im.proto;

import com.google.protobuf.ByteString;

public final class j {
	public long groupId;
	public ByteString reason;
	public ByteString extra;

	public static k j() { return new k(); }
}
