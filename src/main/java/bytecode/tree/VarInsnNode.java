package bytecode.tree;

/**
 * An instruction on a local variable.
 */
public class VarInsnNode extends Node {
	public int var;

	public VarInsnNode(int opcode, int var) {
		super(opcode);
		this.var = var;
	}
}
