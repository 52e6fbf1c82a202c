// Stand-in for the JPush IM SDK class cn.jpush.im.proto.o, the update-profile message (UpdateProfileCommand).
package cn.jpush.im.proto;

import com.google.protobuf.ByteString;

public final class o {
	public int gender;
	public int flag;
	public ByteString nickname;
	public ByteString signature;

	public static p n() { return new p(); }
}
