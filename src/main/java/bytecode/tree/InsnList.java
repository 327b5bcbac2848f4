package bytecode.tree;

/**
 * The instructions of a method, in order.
 */
public class InsnList {
	private Node first;
	private Node last;
	private int count;

	public Node getFirst() {
		return first;
	}

	public Node getLast() {
		return last;
	}

	/**
	 * Appends a node; labels and frames (opcode -1) get no index.
	 */
	public void add(Node node) {
		if (node.opcode != -1) {
			node.index = count++;
		}
		if (last == null) {
			first = node;
		} else {
			last.next = node;
			node.previous = last;
		}
		last = node;
	}
}
