package cn.jpush.proto.common.imcommands;

import cn.jpush.im.proto.bb;
import cn.jpush.im.proto.bc;

import com.google.gson.jpush.a.a;
import com.google.protobuf.jpush.c;

public class LoginCommand extends ImCommand {

	@a
	String token;

	@Override
	final j buildPacket(long jSquence, String strTargetId) {
		bc b = bb.f();
		if (token != null) {
			b.a(c.a(token));
		}
		return new j(2, 1, jSquence, strTargetId, b.a());
	}
}
