/*
 * Stand-in for the shaded bytecode library's method visitor (outside code): the base of
 * CodeBuilder. It holds the api level and forwards interface method calls between the
 * old form (without the interface flag) and the new one.
 */
package lib.shaded.bytecode;

public abstract class CodeVisitor {
	/** Api level; 327680 and above know the interface flag */
	protected final int api;

	public CodeVisitor(int api) {
		this.api = api;
	}

	public void visitItfMethodInsn(int opcode, String owner, String name, String desc) {
		visitItfMethodInsn(opcode, owner, name, desc, opcode == 185);
	}

	public void visitItfMethodInsn(int opcode, String owner, String name, String desc, boolean itf) {
		if (itf != (opcode == 185)) {
			throw new IllegalArgumentException("interface calls other than invokeinterface need api 327680");
		}
		visitItfMethodInsn(opcode, owner, name, desc);
	}
}
