// Stand-in for the JPush IM SDK class cn.jpush.im.proto.q, the group-members message (BatchMembersCommand).
package cn.jpush.im.proto;

import java.util.List;

public final class q {
	public long groupId;
	public List<Long> memberIds;
	public int count;

	public static Builder h() { return new Builder(); }

	public static final class Builder {
		private final q message = new q();

		public Builder a(long v) { message.groupId = v; return this; }
		public Builder a(List<Long> v) { message.memberIds = v; return this; }
		public Builder a(int v) { message.count = v; return this; }

		public q a() { return message; }
	}
}
