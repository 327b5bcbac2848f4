package bytecode.tree;

import java.util.List;

/**
 * An instruction of a method, linked to the next and previous ones in its list.
 */
public abstract class Node {
	protected int opcode;
	/** Position among the real instructions of its list, -1 for labels and frames */
	int index = -1;
	Node next;
	Node previous;
	public List visibleTypeAnnotations;
	public List invisibleTypeAnnotations;

	protected Node(int opcode) {
		this.opcode = opcode;
	}

	public int getOpcode() {
		return opcode;
	}

	public int getIndex() {
		return index;
	}

	public Node getNext() {
		return next;
	}

	public Node getPrevious() {
		return previous;
	}
}
