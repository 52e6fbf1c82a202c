// Stand-in for the JPush IM SDK class cn.jpush.im.proto.f, the ids message (IdListCommand).
package cn.jpush.im.proto;

import java.util.List;

public final class f {
	public List<Long> ids;

	public static Builder d() { return new Builder(); }

	public static final class Builder {
		private final f message = new f();

		public Builder a(List<Long> v) { message.ids = v; return this; }

		public f a() { return message; }
	}
}
