// Stand-in for the JPush IM SDK class cn.jpush.proto.common.commands.b (the request that carries an IM packet).
package cn.jpush.proto.common.commands;

import cn.jpush.proto.common.imcommands.j;

public class b {
	public final long userId;
	public final j packet;

	public b(long userId, j packet) {
		this.userId = userId;
		this.packet = packet;
	}
}
