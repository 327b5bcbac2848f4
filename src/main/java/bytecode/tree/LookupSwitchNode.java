package bytecode.tree;

/**
 * A switch on keys, each with its label.
 */
public class LookupSwitchNode extends Node {
	public LabelNode dflt;
	public int[] keys;
	public LabelNode[] labels;

	public LookupSwitchNode(LabelNode dflt, int[] keys, LabelNode[] labels) {
		super(171);
		this.dflt = dflt;
		this.keys = keys;
		this.labels = labels;
	}
}
