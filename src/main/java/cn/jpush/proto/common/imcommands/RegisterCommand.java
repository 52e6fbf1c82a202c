package cn.jpush.proto.common.imcommands;

import cn.jpush.im.proto.au;
import cn.jpush.im.proto.aw;
import cn.jpush.im.proto.ax;

import com.google.gson.jpush.a.a;
import com.google.protobuf.jpush.c;

public class RegisterCommand extends ImCommand {

	public static final String className = RegisterCommand.class.getName();

	@a
	long uid; 
	@a
	String avatar; 

	@Override
	final j buildPacket(long jSquence, String strTargetId) {

		ax b =	aw.j().a(uid);
		if (avatar != null) {
			b.a(au.j().a(c.a(avatar)).a());
		}

		return new j(3, 1, jSquence,
				strTargetId, b.a());
	}
}
