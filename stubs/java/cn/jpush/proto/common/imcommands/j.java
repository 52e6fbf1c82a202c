// Stand-in for the JPush IM SDK class cn.jpush.proto.common.imcommands.j (the IM packet: command, version, sequence, target, body).
package cn.jpush.proto.common.imcommands;

public class j {
	public final int command;
	public final int version;
	public final long sequence;
	public final String target;
	public final Object body;

	public j(int command, int version, long sequence, String target, Object body) {
		this.command = command;
		this.version = version;
		this.sequence = sequence;
		this.target = target;
		this.body = body;
	}
}
