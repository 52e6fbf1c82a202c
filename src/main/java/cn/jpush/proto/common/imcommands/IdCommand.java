/*
 * Wraps a single id into packet type 9, version 1.
 */
package cn.jpush.proto.common.imcommands;

import cn.jpush.im.proto.s;

import com.google.gson.annotations.Expose;

public class IdCommand extends ImCommand {

	@Expose
	long id;

	@Override
	final j buildPacket(long jSquence, String strTargetId) {
		// Chained calls set the id on the builder and finish the message in one expression.
		s b = s.f().a(id).a();

		int vsersion = 1;
		return new j(9, vsersion, jSquence, strTargetId, b);
	}
}
