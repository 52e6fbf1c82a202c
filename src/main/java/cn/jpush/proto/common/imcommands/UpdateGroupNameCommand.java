/*
 * Builds packet type 12, version 1 from the group id and the optional name and description, each
 * UTF-8 encoded.
 */
package cn.jpush.proto.common.imcommands;

import cn.jpush.im.proto.u_2;
import cn.jpush.im.proto.v;

import com.google.gson.annotations.Expose;
import com.google.protobuf.ByteString;

public class UpdateGroupNameCommand extends ImCommand {
	@Expose
	long groupId; 
	@Expose
	String name; 
	@Expose
	String description; 

	@Override
	final j buildPacket(long jSquence, String strTargetId) {
	
		v b =  u_2.j().a(groupId);
		
		// A null name or description is left out, so only the given values are sent.
		if (name != null) {
			b.a(ByteString.copyFromUtf8(name));
		}
		if (description != null) {
			b.b(ByteString.copyFromUtf8(description));
		}

		return new j(12, 1, jSquence, strTargetId, b.a());
	}
}
