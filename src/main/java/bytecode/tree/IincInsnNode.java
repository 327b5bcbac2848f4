/*
 * Holds the local variable index and the amount an iinc instruction adds to it.
 */
package bytecode.tree;

/**
 * An iinc instruction.
 */
public class IincInsnNode extends Node {
	public int var;
	public int incr;

	public IincInsnNode(int var, int incr) {
		super(132);
		this.var = var;
		this.incr = incr;
	}
}
