package bytecode.tree;

import java.util.List;

/**
 * An annotation, or the list that receives an annotation default value.
 */
public class AnnotationNode implements lib.shaded.bytecode.AnnotationReceiver {
	public String desc;
	public List values;

	public AnnotationNode(String desc) {
		this.desc = desc;
	}

	public AnnotationNode(List values) {
		this.values = values;
	}
}
