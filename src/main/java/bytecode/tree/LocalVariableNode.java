/*
 * Holds one local variable's name, descriptor, signature, the two labels bounding its range and
 * its slot index, stored as given.
 */
package bytecode.tree;

/**
 * A local variable declaration.
 */
public class LocalVariableNode {
	public String name;
	public String desc;
	public String signature;
	public LabelNode start;
	public LabelNode end;
	public int index;

	public LocalVariableNode(String name, String desc, String signature, LabelNode start, LabelNode end, int index) {
		this.name = name;
		this.desc = desc;
		this.signature = signature;
		this.start = start;
		this.end = end;
		this.index = index;
	}
}
