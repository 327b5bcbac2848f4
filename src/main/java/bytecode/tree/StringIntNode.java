/*
 * Pairs a string with an int operand and is created by CodeBuilder.visitLdcInsn.
 */
package bytecode.tree;

public class StringIntNode extends Node {

	public String text;
	public int operand;
	
	public StringIntNode(String text, int operand) {
		super(197);
		this.text = text;
		this.operand = operand;
	}
	
	@Override
	public int getOpcode() {
		return 13;
	}
}
