package bytecode.tree;

/**
 * An ldc instruction that loads a constant.
 */
public class ConstantNode extends Node {
	public Object cst;

	public ConstantNode(Object cst) {
		super(18);
		this.cst = cst;
	}
}
