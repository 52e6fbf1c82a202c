/*
 * Feeds JSON text and a command type number to ImCommand.create, builds the request with
 * buildCommand("appKey") and checks the packet it carries. The shared helper body adds userId 7
 * and sequence 9 to every JSON, asserts the header values and returns the packet body. Each test
 * casts that body to the message class for its type and compares it field by field; text values
 * come back as UTF-8 ByteStrings.
 */
package cn.jpush.proto.common.imcommands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.junit.Test;

import cn.jpush.im.proto.as;
import cn.jpush.im.proto.aw;
import cn.jpush.im.proto.az;
import cn.jpush.im.proto.bb;
import cn.jpush.im.proto.d;
import cn.jpush.im.proto.h;
import cn.jpush.im.proto.m;
import cn.jpush.im.proto.o;
import cn.jpush.im.proto.q;
import cn.jpush.im.proto.u_2;
import cn.jpush.proto.common.commands.b;

public class ImCommandTest {

	/** Creates the command from JSON, builds its request and checks the packet header; returns the body. */
	private static Object body(int type, String fields) {
		// create returns null for an unknown type (see the last test), so body is only called with
		// types the tests expect to be known.
		b request = ImCommand.create("{\"userId\":7,\"sequence\":9," + fields + "}", type).buildCommand("appKey");
		assertEquals(7, request.userId);
		assertEquals(type, request.packet.command);
		assertEquals(1, request.packet.version);
		assertEquals(9, request.packet.sequence);
		assertEquals("appKey", request.packet.target);
		return request.packet.body;
	}

	@Test
	public void sendMessageCarriesConversationTypeAndTexts() {
		d msg = (d) body(5, "\"conversationId\":11,\"type\":2,\"content\":\"hi\",\"title\":\"t\",\"extra\":\"e\"");
		assertEquals(11, msg.conversationId);
		assertEquals(2, msg.type);
		assertEquals("hi", msg.content.toStringUtf8());
		assertEquals("t", msg.title.toStringUtf8());
		assertEquals("e", msg.extra.toStringUtf8());
	}

	@Test
	public void groupCommandsCarryGroupValues() {
		az create = (az) body(1, "\"type\":3,\"name\":\"class 1\",\"description\":\"maths\"");
		assertEquals(3, create.type);
		assertEquals("class 1", create.name.toStringUtf8());
		assertEquals("maths", create.description.toStringUtf8());
		cn.jpush.im.proto.j quit = (cn.jpush.im.proto.j) body(7, "\"groupId\":4,\"reason\":\"left\"");
		assertEquals(4, quit.groupId);
		assertEquals("left", quit.reason.toStringUtf8());
		// The JSON has no extra key, so this field stays null rather than holding an empty
		// ByteString.
		assertNull(quit.extra);
		m add = (m) body(10, "\"groupId\":3,\"memberIds\":[1,2]");
		assertEquals(3, add.groupId);
		assertEquals(Arrays.asList(1L, 2L), add.memberIds);
		// count follows the number of ids: [1,2] gives 2 here, and [6] gives 1 below.
		assertEquals(2, add.count);
		q batch = (q) body(11, "\"groupId\":5,\"memberIds\":[6]");
		assertEquals(5, batch.groupId);
		assertEquals(Arrays.asList(6L), batch.memberIds);
		assertEquals(1, batch.count);
		u_2 rename = (u_2) body(12, "\"groupId\":8,\"name\":\"n\",\"description\":\"dd\"");
		assertEquals(8, rename.groupId);
		assertEquals("n", rename.name.toStringUtf8());
		assertEquals("dd", rename.description.toStringUtf8());
	}

	@Test
	public void userCommandsCarryUserValues() {
		assertEquals("tok", ((bb) body(2, "\"token\":\"tok\"")).token.toStringUtf8());
		aw register = (aw) body(3, "\"uid\":21,\"avatar\":\"a.png\"");
		assertEquals(21, register.uid);
		// Avatar and nickname are nested in a message whose value field holds the bytes, hence the
		// extra .value step.
		assertEquals("a.png", register.avatar.value.toStringUtf8());
		as nick = (as) body(4, "\"uid\":22,\"nickname\":\"Li\"");
		assertEquals(22, nick.uid);
		assertEquals("Li", nick.nickname.value.toStringUtf8());
		assertEquals(23, ((h) body(6, "\"uid\":23")).uid);
		o profile = (o) body(8, "\"nickname\":\"Wang\",\"signature\":\"s\",\"gender\":1,\"flag\":2");
		assertEquals("Wang", profile.nickname.toStringUtf8());
		assertEquals("s", profile.signature.toStringUtf8());
		assertEquals(1, profile.gender);
		assertEquals(2, profile.flag);
	}

	@Test
	public void idCommandsCarryIds() {
		assertEquals(31, ((cn.jpush.im.proto.s) body(9, "\"id\":31")).id);
		// Id lists come back as List<Long>, so they are compared with Arrays.asList(1L, 2L); int
		// literals would box to Integer and not be equal.
		assertEquals(Arrays.asList(1L, 2L), ((cn.jpush.im.proto.b) body(18, "\"userIds\":[1,2]")).userIds);
		assertEquals(Arrays.asList(3L), ((cn.jpush.im.proto.f) body(19, "\"ids\":[3]")).ids);
	}

	@Test
	public void unknownTypeReturnsNull() {
		// No command is made for type 13, so create returns null.
		assertNull(ImCommand.create("{\"userId\":7}", 13));
	}
}
