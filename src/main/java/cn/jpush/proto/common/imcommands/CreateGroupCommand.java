package cn.jpush.proto.common.imcommands;

import cn.jpush.im.proto.az;
import cn.jpush.im.proto.ba;

import com.google.gson.jpush.a.a;
import com.google.protobuf.jpush.c;

public class CreateGroupCommand extends ImCommand {
	@a
	int type;

	@a
	String name;

	@a
	String description;

	@Override
	final j buildPacket(long jSquence, String strTargetId) {
		ba b =	az.j().a(type);

		if (name != null) {
			b.a(c.a(name));
		}

		if (description != null) {
			b.b(c.a(description));
		}

		return new j(1, 1, jSquence,
				strTargetId, b.a());
	}

}
