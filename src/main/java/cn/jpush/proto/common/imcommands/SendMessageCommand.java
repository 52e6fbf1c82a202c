/*
 * Builds packet type 5, version 1. conversationId and type are always set, while content, title
 * and extra are added as UTF-8 only when they are not null.
 */
package cn.jpush.proto.common.imcommands;

import cn.jpush.im.proto.d;
import cn.jpush.im.proto.e;

import com.google.gson.annotations.Expose;
import com.google.protobuf.ByteString;

public class SendMessageCommand extends ImCommand {
	@Expose
	long conversationId;
	@Expose
	int type; 
	@Expose
	String content;
	@Expose
	String title; 
	@Expose
	String extra; 
	
	
	@Override
	final j buildPacket(long jSquence, String strTargetId) {

		// Primitive fields default to 0 when the JSON lacks them, so they are always sent.
		e b =  d.n().a(conversationId).a(type);
		if (content != null) {
			b.a(ByteString.copyFromUtf8(content));
		}
		if (title != null) {
			b.b(ByteString.copyFromUtf8(title));
		}
		if (extra != null) {
			b.c(ByteString.copyFromUtf8(extra));
		}
		int vsersion = 1;
		return new j(5, vsersion, jSquence, strTargetId, b.a());
	}
}
