/*
 * Stand-in for the shaded bytecode library's label (outside code): a position in the code,
 * with the object (its label node) that a visitor attaches to it.
 */
package lib.shaded.bytecode;

public class CodeLabel {
	public Object attachment;
}
