/*
 * Stand-in for the shaded bytecode library's type path (outside code): held by type
 * annotation nodes. No member of it is called.
 */
package lib.shaded.bytecode;

public class TypeAnnotationPath {
}
