package bytecode.tree;

/**
 * A position in the code that jumps, switches and blocks refer to.
 */
public class LabelNode extends Node {
	public LabelNode() {
		super(-1);
	}
}
