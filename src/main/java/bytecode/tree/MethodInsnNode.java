/*
 * A call instruction: the opcode goes to Node, and the owner, name and descriptor are stored as
 * given.
 */
package bytecode.tree;

/**
 * A method call.
 */
public class MethodInsnNode extends Node {
	public String owner;
	public String name;
	public String desc;

	public MethodInsnNode(int opcode, String owner, String name, String desc) {
		super(opcode);
		this.owner = owner;
		this.name = name;
		this.desc = desc;
	}
}
