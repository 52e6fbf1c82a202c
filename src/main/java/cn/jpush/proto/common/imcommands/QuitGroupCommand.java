package cn.jpush.proto.common.imcommands;

import com.google.gson.jpush.a.a;
import com.google.protobuf.jpush.c;

public class QuitGroupCommand extends ImCommand {

	@a
	long groupId;

	@a
	String reason;

	@a
	String extra;

	@Override
	final j buildPacket(long sequence, String strTargetId) {
		cn.jpush.im.proto.k b =	cn.jpush.im.proto.j.j().a(groupId);
	
		if (reason != null) {
			b.a(c.a(reason));
		}
		
		if (extra != null) {
			b.b(c.a(extra));
		}

		return new j(7, 1, sequence,
				strTargetId, b.a());
	}

}
