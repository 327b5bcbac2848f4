package bytecode.tree;

/**
 * A method call that tells whether its owner is an interface.
 */
public class ItfMethodInsnNode extends MethodInsnNode {
	public boolean itf;

	public ItfMethodInsnNode(int opcode, String owner, String name, String desc) {
		this(opcode, owner, name, desc, opcode == 185);
	}

	public ItfMethodInsnNode(int opcode, String owner, String name, String desc, boolean itf) {
		super(opcode, owner, name, desc);
		this.itf = itf;
	}
}
