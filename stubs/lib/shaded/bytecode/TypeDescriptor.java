/*
 * Stand-in for the shaded bytecode library's type descriptors (outside code): splits a
 * method descriptor such as "(ILjava/lang/String;[J)V" into its argument descriptors.
 */
package lib.shaded.bytecode;

import java.util.ArrayList;
import java.util.List;

public class TypeDescriptor {
	public static String[] argumentTypes(String methodDesc) {
		List<String> types = new ArrayList<>();
		int i = 1;
		while (methodDesc.charAt(i) != ')') {
			int start = i;
			while (methodDesc.charAt(i) == '[') {
				i++;
			}
			i = methodDesc.charAt(i) == 'L' ? methodDesc.indexOf(';', i) + 1 : i + 1;
			types.add(methodDesc.substring(start, i));
		}
		return types.toArray(new String[0]);
	}
}
