package bytecode.tree;

/**
 * A jump to a label.
 */
public class JumpInsnNode extends LabelInsnNode {
	public JumpInsnNode(int opcode, LabelNode label) {
		super(opcode, label);
	}
}
