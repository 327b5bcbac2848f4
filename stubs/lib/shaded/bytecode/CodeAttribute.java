/*
 * Stand-in for the shaded bytecode library's non standard attribute (outside code): held
 * by CodeBuilder. No member of it is called.
 */
package lib.shaded.bytecode;

public class CodeAttribute {
}
