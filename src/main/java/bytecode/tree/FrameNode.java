package bytecode.tree;

/**
 * The stack map frame at a position in the code.
 */
public class FrameNode extends Node {
	public int type;
	public int nLocal;
	public Object[] local;
	public int nStack;
	public Object[] stack;

	public FrameNode(int type, int nLocal, Object[] local, int nStack, Object[] stack) {
		super(-1);
		this.type = type;
		this.nLocal = nLocal;
		this.local = local;
		this.nStack = nStack;
		this.stack = stack;
	}
}
