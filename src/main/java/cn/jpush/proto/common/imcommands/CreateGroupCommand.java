package cn.jpush.proto.common.imcommands;

import cn.jpush.im.proto.az;
import cn.jpush.im.proto.ba;

import com.google.gson.annotations.Expose;
import com.google.protobuf.ByteString;

/**
 * Builds packet type 1, version 1 from the group type and the optional name and description; each
 * string is UTF-8 encoded.
 */
public class CreateGroupCommand extends ImCommand {
	@Expose
	int type;

	@Expose
	String name;

	@Expose
	String description;

	@Override
	final j buildPacket(long jSquence, String strTargetId) {
		ba b =	az.j().a(type);

		// A null name or description is left out rather than sent as an empty string.
		if (name != null) {
			b.a(ByteString.copyFromUtf8(name));
		}

		if (description != null) {
			b.b(ByteString.copyFromUtf8(description));
		}

		return new j(1, 1, jSquence,
				strTargetId, b.a());
	}

}
