// Stand-in for the JPush IM SDK class cn.jpush.im.proto.b, the user-ids message (UserIdsCommand).
package cn.jpush.im.proto;

import java.util.List;

public final class b {
	public List<Long> userIds;

	public static Builder d() { return new Builder(); }

	public static final class Builder {
		private final b message = new b();

		public Builder a(List<Long> v) { message.userIds = v; return this; }

		public b a() { return message; }
	}
}
