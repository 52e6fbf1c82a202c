/*
 * Wraps a single uid, which defaults to 0 when absent from the JSON, into packet type 6, version
 * 1.
 */
package cn.jpush.proto.common.imcommands;

import cn.jpush.im.proto.h;
import cn.jpush.im.proto.i;

import com.google.gson.annotations.Expose;

public class UserIdCommand extends ImCommand {
	@Expose
	long uid;
	
	@Override
	final j buildPacket(long jSquence, String strTargetId) {

		// The builder is finished inside the j constructor call below.
		i b =  h.f().a(uid);
		
		int vsersion = 1;
		return new j(6, vsersion, jSquence, strTargetId, b.a());
	}

	
}
