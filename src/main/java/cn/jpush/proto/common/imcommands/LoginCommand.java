/*
 * Builds packet type 2, version 1, carrying the token as UTF-8 bytes when the token is not null.
 */
package cn.jpush.proto.common.imcommands;

import cn.jpush.im.proto.bb;
import cn.jpush.im.proto.bc;

import com.google.gson.annotations.Expose;
import com.google.protobuf.ByteString;

public class LoginCommand extends ImCommand {

	@Expose
	String token;

	@Override
	final j buildPacket(long jSquence, String strTargetId) {
		// The builder is finished after the optional token, so a null token gives a message
		// without it.
		bc b = bb.f();
		if (token != null) {
			b.a(ByteString.copyFromUtf8(token));
		}
		return new j(2, 1, jSquence, strTargetId, b.a());
	}
}
