package bytecode.tree;

/**
 * An instruction with a type operand.
 */
public class FieldInsnNode extends Node {
	public String type;

	public FieldInsnNode(int opcode, String type) {
		super(opcode);
		this.type = type;
	}
}
