package bytecode.tree;

/**
 * An instruction with an int operand.
 */
public class IntInsnNode extends Node {
	public int operand;

	public IntInsnNode(int opcode, int operand) {
		super(opcode);
		this.operand = operand;
	}
}
