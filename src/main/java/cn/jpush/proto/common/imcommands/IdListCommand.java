/*
 * Builds packet type 19, version 1 from the ids list.
 */
package cn.jpush.proto.common.imcommands;

import java.util.List;

import com.google.gson.annotations.Expose;

public class IdListCommand extends ImCommand {
	@Expose
	List<Long> ids; 

	@Override
	final j buildPacket(long jSquence, String strTargetId) {

		// The class is fully qualified so its name does not collide with other members in scope.
		cn.jpush.im.proto.f b =  cn.jpush.im.proto.f.d().a(ids).a();
		
		int vsersion = 1;
		return new j(19, vsersion, jSquence, strTargetId, b);
	}
}
