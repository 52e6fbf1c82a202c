// Stand-in for the JPush IM SDK class cn.jpush.im.proto.d, the send-message message (SendMessageCommand).
package cn.jpush.im.proto;

import com.google.protobuf.ByteString;

public final class d {
	public long conversationId;
	public int type;
	public ByteString content;
	public ByteString title;
	public ByteString extra;

	public static e n() { return new e(); }
}
