package cn.jpush.proto.common.imcommands;

import cn.jpush.im.proto.as;
import cn.jpush.im.proto.at;
import cn.jpush.im.proto.au;

import com.google.gson.jpush.a.a;
import com.google.protobuf.jpush.c;

public class SetNicknameCommand extends ImCommand {
	@a
	long uid;
	@a
	String nickname;

	@Override
	final j buildPacket(long jSquence, String strTargetId) {

		at b = as.j().a(uid);
		if (nickname != null) {
			b.a(au.j().a(c.a(nickname)).a());
		}

		int vsersion = 1;
		return new j(4, vsersion, jSquence, strTargetId, b.a());
	}
}
