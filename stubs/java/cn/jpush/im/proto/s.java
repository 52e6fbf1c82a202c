// Stand-in for the JPush IM SDK class cn.jpush.im.proto.s, the id message (IdCommand).
package cn.jpush.im.proto;

public final class s {
	public long id;

	public static Builder f() { return new Builder(); }

	public static final class Builder {
		private final s message = new s();

		public Builder a(long v) { message.id = v; return this; }

		public s a() { return message; }
	}
}
