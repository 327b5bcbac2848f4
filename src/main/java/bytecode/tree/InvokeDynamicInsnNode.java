/*
 * Holds the name and descriptor of an invokedynamic call site, with its bootstrap method handle
 * and that method's extra constant arguments.
 */
package bytecode.tree;

/**
 * An invokedynamic instruction.
 */
public class InvokeDynamicInsnNode extends Node {
	public String name;
	public String desc;
	public lib.shaded.bytecode.BootstrapHandle bsm;
	public Object[] bsmArgs;

	public InvokeDynamicInsnNode(String name, String desc, lib.shaded.bytecode.BootstrapHandle bsm, Object... bsmArgs) {
		super(186);
		this.name = name;
		this.desc = desc;
		this.bsm = bsm;
		// The array is stored as given, and a call with no bootstrap arguments leaves it empty.
		this.bsmArgs = bsmArgs;
	}
}
