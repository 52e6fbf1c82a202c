package cn.jpush.proto.common.imcommands;

import cn.jpush.im.proto.o;

import com.google.gson.jpush.a.a;
import com.google.protobuf.jpush.c;

public class UpdateProfileCommand extends ImCommand {
	@a
	String nickname; 

	@a
	String signature;

	@a
	int gender;

	@a
	int flag;

	@Override
	protected final j buildPacket(long jSquence, String strTargetId) {
		
		cn.jpush.im.proto.p b =	o.n()
		.b(gender)
		.a(flag);

		if (nickname != null) {
			b.a(c.a(nickname));
		}

		if (signature != null) {
			b.b(c.a(signature));
		}

		return new j(8, 1, jSquence, strTargetId, b.a());
	}
	

}
