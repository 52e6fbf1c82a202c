/*
 * Base of the IM command types. create turns a JSON string into a typed command, and buildCommand
 * wraps that command's packet together with its userId. create picks a subclass from the numeric
 * type and fills its @Expose fields with the shared Gson. Each subclass's buildPacket then turns
 * its fields into a j, using the command's own sequence and the target id. Each type number in
 * create equals the first argument that subclass gives to j.
 */
package cn.jpush.proto.common.imcommands;

import cn.jpush.proto.common.commands.b;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;

public abstract class ImCommand {
	protected static Gson gson;

	static {
		// Because fields without @Expose are skipped, only annotated fields, including userId and
		// sequence, are read from JSON.
		gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
	}

	@Expose
	protected long userId = 0l;

	@Expose
	protected long sequence = 0l;

	abstract j buildPacket(long jSquence, String strTargetId);

	/**
	 * The sequence comes from the field, so it is whatever the JSON set, or 0.
	 */
	public final b buildCommand(String strTargetId) {
		return new b(userId,
		        buildPacket(sequence, strTargetId));
	}

	/**
	 * Text printed before the type number when create gets an unknown type.
	 */
	private final static String unknownTypeMsg = decode("");

	// Reverses the XOR key cycle applied to obfuscated string literals.
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int key;
			// The key for character i is picked by i % 5; for example, index 7 uses the case 2
			// key, and the result is interned.
			switch (index % 5) {
				case 0:
					key = 28;
					break;
				case 1:
					key = 121;
					break;
				case 2:
					key = 67;
					break;
				case 3:
					key = 79;
					break;
				default:
					key = 89;
					break;
			}
			chars[index] = (char) (key ^ chars[index]);
		}
		return new String(chars).intern();
	}

	/**
	 * Example: create("{\"userId\":5,\"id\":7}", 9) yields an IdCommand with userId 5 and id 7.
	 * Types 13 to 17 and any value outside the listed cases print the message with the type and
	 * return null.
	 */
	static public ImCommand create(String jsonStr, int ictype) {

		Class<?> c;
		switch (ictype) {
			case 1:
				c = CreateGroupCommand.class;
				break;
			case 2:
				c = LoginCommand.class;
				break;
			case 3:
				c = RegisterCommand.class;
				break;
			case 4:
				c = SetNicknameCommand.class;
				break;
			case 5:
				c = SendMessageCommand.class;
				break;
			case 6:
				c = UserIdCommand.class;
				break;
			case 7:
				c = QuitGroupCommand.class;
				break;
			case 8:
				c = UpdateProfileCommand.class;
				break;
			case 9:
				c = IdCommand.class;
				break;
			case 10:
				c = GroupMembersCommand.class;
				break;
			case 11:
				c = BatchMembersCommand.class;
				break;
			case 12:
				c = UpdateGroupNameCommand.class;
				break;
			case 18:
				c = UserIdsCommand.class;
				break;
			case 19:
				c = IdListCommand.class;
				break;

			default:
				System.out.println(new StringBuilder(
				        unknownTypeMsg)
				        .append(
				                ictype).toString());
				return null;
		}

		return (ImCommand) gson.fromJson(jsonStr, c);

	}

}
