/*
 * Turns a group id and a list of member ids into packet type 11, version 1, writing the id, then
 * the member count, then the ids; memberIds must be non-null.
 */
package cn.jpush.proto.common.imcommands;

import java.util.List;

import cn.jpush.im.proto.q;

import com.google.gson.annotations.Expose;

public class BatchMembersCommand extends ImCommand {
	@Expose
	long groupId; //群id
	@Expose
	List<Long> memberIds; //相关用户id
	
	@Override
	final j buildPacket(long jSquence, String strTargetId) {

		// The count comes from memberIds.size(), so it matches the list that follows.
		q b = q.h()
				.a(groupId)
				.a(memberIds.size())
				.a(memberIds)
				.a();

		int vsersion = 1;
		
		return new j(11, vsersion, jSquence, strTargetId, b);
	}
}
