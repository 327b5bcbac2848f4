package bytecode.tree;

/**
 * An instruction without operand.
 */
public class InsnNode extends Node {
	public InsnNode(int opcode) {
		super(opcode);
	}
}
