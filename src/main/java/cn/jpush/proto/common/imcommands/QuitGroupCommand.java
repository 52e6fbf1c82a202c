/*
 * Builds packet type 7, version 1 from the group id and the optional reason and extra text, each
 * UTF-8 encoded.
 */
package cn.jpush.proto.common.imcommands;

import com.google.gson.annotations.Expose;
import com.google.protobuf.ByteString;

public class QuitGroupCommand extends ImCommand {

	@Expose
	long groupId;

	@Expose
	String reason;

	@Expose
	String extra;

	@Override
	final j buildPacket(long sequence, String strTargetId) {
		cn.jpush.im.proto.k b =	cn.jpush.im.proto.j.j().a(groupId);
	
		if (reason != null) {
			b.a(ByteString.copyFromUtf8(reason));
		}
		
		if (extra != null) {
			b.b(ByteString.copyFromUtf8(extra));
		}

		return new j(7, 1, sequence,
				strTargetId, b.a());
	}

}
