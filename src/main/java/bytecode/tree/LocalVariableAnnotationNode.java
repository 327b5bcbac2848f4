package bytecode.tree;

/**
 * A type annotation on a local variable, over the code ranges where it lives.
 */
public class LocalVariableAnnotationNode extends TypeAnnotationNode {
	public LabelNode[] start;
	public LabelNode[] end;
	public int[] index;

	public LocalVariableAnnotationNode(int typeRef, lib.shaded.bytecode.TypeAnnotationPath typePath, LabelNode[] start, LabelNode[] end, int[] index, String desc) {
		super(typeRef, typePath, desc);
		this.start = start;
		this.end = end;
		this.index = index;
	}
}
