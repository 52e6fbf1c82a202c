/*
 * Builds packet type 3, version 1 from a uid and, when the avatar is not null, the avatar wrapped
 * as UTF-8 bytes in a nested message.
 */
package cn.jpush.proto.common.imcommands;

import cn.jpush.im.proto.au;
import cn.jpush.im.proto.aw;
import cn.jpush.im.proto.ax;

import com.google.gson.annotations.Expose;
import com.google.protobuf.ByteString;

public class RegisterCommand extends ImCommand {

	/**
	 * Fully qualified class name, fixed when the class loads.
	 */
	public static final String className = RegisterCommand.class.getName();

	@Expose
	long uid; 
	@Expose
	String avatar; 

	@Override
	final j buildPacket(long jSquence, String strTargetId) {

		ax b =	aw.j().a(uid);
		if (avatar != null) {
			// The nested message is built and finished before it is added to the outer builder.
			b.a(au.j().a(ByteString.copyFromUtf8(avatar)).a());
		}

		return new j(3, 1, jSquence,
				strTargetId, b.a());
	}
}
