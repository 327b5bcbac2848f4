/*
 * Adds the type reference number and the path locating the annotated type use; the descriptor goes
 * to the parent.
 */
package bytecode.tree;

/**
 * An annotation on a type use.
 */
public class TypeAnnotationNode extends AnnotationNode {
	public int typeRef;
	public lib.shaded.bytecode.TypeAnnotationPath typePath;

	public TypeAnnotationNode(int typeRef, lib.shaded.bytecode.TypeAnnotationPath typePath, String desc) {
		super(desc);
		this.typeRef = typeRef;
		this.typePath = typePath;
	}
}
