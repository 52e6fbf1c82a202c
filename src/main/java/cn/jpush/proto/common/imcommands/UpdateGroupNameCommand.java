package cn.jpush.proto.common.imcommands;

import cn.jpush.im.proto.u_2;
import cn.jpush.im.proto.v;

import com.google.gson.jpush.a.a;
import com.google.protobuf.jpush.c;

public class UpdateGroupNameCommand extends ImCommand {
	@a
	long groupId; 
	@a
	String name; 
	@a
	String description; 

	@Override
	final j buildPacket(long jSquence, String strTargetId) {
	
		v b =  u_2.j().a(groupId);
		
		if (name != null) {
			b.a(c.a(name));
		}
		if (description != null) {
			b.b(c.a(description));
		}

		return new j(12, 1, jSquence, strTargetId, b.a());
	}
}
