/*
 * A switch node holding a min..max range, a default label and a target list;
 * CodeBuilder.visitLookupSwitch builds it.
 */
package bytecode.tree;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SwitchNode extends Node {

	public int min;
	public int max;
	public LabelNode defaultTarget;
	public List targets;
	
	/**
	 * targets is a new list that copies the varargs in order; a null array gives an empty list.
	 */
	public SwitchNode(int min, int max, LabelNode defaultTarget, LabelNode... targets) {
		super(170);
		this.min = min;
		this.max = max;
		this.defaultTarget = defaultTarget;
		this.targets = new ArrayList<>();
		if (targets != null) {
			this.targets.addAll(Arrays.asList(targets));
		}
	}
	
	@Override
	public int getOpcode() {
		return 11;
	}

}
