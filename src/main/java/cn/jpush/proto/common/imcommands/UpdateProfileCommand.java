/*
 * Builds packet type 8, version 1. gender and flag are always sent, defaulting to 0, while
 * nickname and signature are added as UTF-8 only when they are not null.
 */
package cn.jpush.proto.common.imcommands;

import cn.jpush.im.proto.o;

import com.google.gson.annotations.Expose;
import com.google.protobuf.ByteString;

public class UpdateProfileCommand extends ImCommand {
	@Expose
	String nickname; 

	@Expose
	String signature;

	@Expose
	int gender;

	@Expose
	int flag;

	@Override
	protected final j buildPacket(long jSquence, String strTargetId) {
		
		// The builder gets gender through b and flag through a before the optional strings are
		// added.
		cn.jpush.im.proto.p b =	o.n()
		.b(gender)
		.a(flag);

		if (nickname != null) {
			b.a(ByteString.copyFromUtf8(nickname));
		}

		if (signature != null) {
			b.b(ByteString.copyFromUtf8(signature));
		}

		return new j(8, 1, jSquence, strTargetId, b.a());
	}
	

}
