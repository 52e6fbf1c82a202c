package cn.jpush.proto.common.imcommands;

import cn.jpush.im.proto.d;
import cn.jpush.im.proto.e;

import com.google.gson.jpush.a.a;
import com.google.protobuf.jpush.c;

public class SendMessageCommand extends ImCommand {
	@a
	long conversationId;
	@a
	int type; 
	@a
	String content;
	@a
	String title; 
	@a
	String extra; 
	
	
	@Override
	final j buildPacket(long jSquence, String strTargetId) {

		e b =  d.n().a(conversationId).a(type);
		if (content != null) {
			b.a(c.a(content));
		}
		if (title != null) {
			b.b(c.a(title));
		}
		if (extra != null) {
			b.c(c.a(extra));
		}
		int vsersion = 1;
		return new j(5, vsersion, jSquence, strTargetId, b.a());
	}
}
