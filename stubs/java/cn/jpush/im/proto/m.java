// Stand-in for the JPush IM SDK class cn.jpush.im.proto.m, the group-members message (GroupMembersCommand).
package cn.jpush.im.proto;

import java.util.List;

public final class m {
	public long groupId;
	public List<Long> memberIds;
	public int count;

	public static Builder h() { return new Builder(); }

	public static final class Builder {
		private final m message = new m();

		public Builder a(long v) { message.groupId = v; return this; }
		public Builder a(List<Long> v) { message.memberIds = v; return this; }
		public Builder a(int v) { message.count = v; return this; }

		public m a() { return message; }
	}
}
