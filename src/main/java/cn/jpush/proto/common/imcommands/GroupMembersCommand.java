/*
 * Builds packet type 10, version 1 from a group id and a member id list, writing the ids and then
 * their count. memberIds must be non-null because size() is called.
 */
package cn.jpush.proto.common.imcommands;

import java.util.List;

import cn.jpush.im.proto.m;

import com.google.gson.annotations.Expose;

public class GroupMembersCommand extends ImCommand {
	@Expose
	long groupId; //群id
	@Expose
	List<Long> memberIds; //相关用户id	

	@Override
	protected final j buildPacket(long jSquence, String strTargetId) {

		m b = m.h()
				.a(groupId)
				.a(memberIds)
				.a(memberIds.size())
				.a();
		
		int vsersion = 1;
		return new j(10, vsersion, jSquence, strTargetId, b);
	}
}
