/*
 * Holds a local name and its slot index for CodeBuilder.addLocalName.
 */
package bytecode.tree;

public class NameIndexPair {

	public String name;
	public int index;

	public NameIndexPair(String name, int index) {
		this.name = name;
		this.index = index;
	}
}
