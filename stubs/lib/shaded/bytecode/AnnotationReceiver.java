/*
 * Stand-in for the shaded bytecode library's annotation visitor (outside code): the type
 * that CodeBuilder's annotation nodes are returned as. No member of it is called.
 */
package lib.shaded.bytecode;

public interface AnnotationReceiver {
}
