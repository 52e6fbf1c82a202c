/*
 * Builds packet type 18, version 1 from the userIds list, with the message finished before it is
 * passed to j.
 */
package cn.jpush.proto.common.imcommands;

import java.util.List;

import com.google.gson.annotations.Expose;

public class UserIdsCommand extends ImCommand {
	@Expose
	List<Long> userIds;

	@Override
	final j buildPacket(long jSquence, String strTargetId) {

		// The class is fully qualified so its name does not clash with the b used by ImCommand.
		cn.jpush.im.proto.b b =  cn.jpush.im.proto.b.d().a(userIds).a();
		
		int vsersion = 1;
		return new j(18, vsersion, jSquence, strTargetId, b);
	}
}
