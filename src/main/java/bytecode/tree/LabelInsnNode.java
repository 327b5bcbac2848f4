package bytecode.tree;

/**
 * An instruction with a label operand.
 */
public class LabelInsnNode extends Node {
	public LabelNode label;

	public LabelInsnNode(int opcode, LabelNode label) {
		super(opcode);
		this.label = label;
	}
}
