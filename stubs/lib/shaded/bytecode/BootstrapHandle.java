/*
 * Stand-in for the shaded bytecode library's method handle (outside code): the bootstrap
 * method held by an invokedynamic node. No member of it is called.
 */
package lib.shaded.bytecode;

public class BootstrapHandle {
}
