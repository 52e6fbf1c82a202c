/*
 * Builds packet type 4, version 1 from a uid and, when the nickname is not null, the nickname as
 * UTF-8 inside a nested message.
 */
package cn.jpush.proto.common.imcommands;

import cn.jpush.im.proto.as;
import cn.jpush.im.proto.at;
import cn.jpush.im.proto.au;

import com.google.gson.annotations.Expose;
import com.google.protobuf.ByteString;

public class SetNicknameCommand extends ImCommand {
	@Expose
	long uid;
	@Expose
	String nickname;

	@Override
	final j buildPacket(long jSquence, String strTargetId) {

		at b = as.j().a(uid);
		if (nickname != null) {
			// Same nested wrapping as RegisterCommand uses for the avatar.
			b.a(au.j().a(ByteString.copyFromUtf8(nickname)).a());
		}

		int vsersion = 1;
		return new j(4, vsersion, jSquence, strTargetId, b.a());
	}
}
