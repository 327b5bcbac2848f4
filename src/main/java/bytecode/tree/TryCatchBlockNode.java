/*
 * Records a protected range between two labels, the handler label, the caught type name, and lists
 * for its type annotations.
 */
package bytecode.tree;

import java.util.List;

/**
 * A try catch block.
 */
public class TryCatchBlockNode {
	public LabelNode start;
	public LabelNode end;
	public LabelNode handler;
	public String type;
	public List visibleTypeAnnotations;
	public List invisibleTypeAnnotations;

	public TryCatchBlockNode(LabelNode start, LabelNode end, LabelNode handler, String type) {
		this.start = start;
		this.end = end;
		this.handler = handler;
		this.type = type;
	}
}
