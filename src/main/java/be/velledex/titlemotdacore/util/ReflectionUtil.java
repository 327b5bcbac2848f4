/*
 * Loads server classes by building package-qualified names from the running server's package, and
 * finds methods and fields on them by name. findMethod turns both the requested and the declared
 * parameter types into primitives through toPrimitives before typesCompatible compares them, so a
 * wrapper and its primitive count as the same type. getAccessibleMethod uses the stricter identity
 * check in typesEqual instead. getNmsVersion takes the last segment of the server implementation's
 * package, and getNmsClass and getVersionedClass put it between a decoded prefix and the requested
 * name. Most lookup failures become null returns; findField, getClassWithPrefix and the
 * field-value getters pass their exceptions to the caller.
 */
package be.velledex.titlemotdacore.util;

import be.velledex.titlemotdacore.util.misc.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;

/**
 * Reflection utility
 */
public abstract class ReflectionUtil {

	/**
	 * Maps each of the eight wrapper classes to its primitive class; any other class is left
	 * unchanged by toPrimitive.
	 */
	private final static Map<Class<?>, Class<?>> primitiveTypes = new HashMap<Class<?>, Class<?>>();

	static {
		primitiveTypes.put(Byte.class, Byte.TYPE);
		primitiveTypes.put(Short.class, Short.TYPE);
		primitiveTypes.put(Integer.class, Integer.TYPE);
		primitiveTypes.put(Long.class, Long.TYPE);
		primitiveTypes.put(Character.class, Character.TYPE);
		primitiveTypes.put(Float.class, Float.TYPE);
		primitiveTypes.put(Double.class, Double.TYPE);
		primitiveTypes.put(Boolean.class, Boolean.TYPE);
	}

	/**
	 * Integer.class becomes int.class, while String.class is returned as it is because it is not a
	 * key.
	 */
	private static Class<?> toPrimitive(Class<?> clazz) {
		return primitiveTypes.containsKey(clazz) ? primitiveTypes.get(clazz)
				: clazz;
	}

	/**
	 * A null array gives an empty array, so a varargs call with no types matches only methods that
	 * take no parameters.
	 */
	private static Class<?>[] toPrimitives(Class<?>[] classes) {
		int length = classes != null ? classes.length : 0;
		Class<?>[] types = new Class<?>[length];
		for (int index = 0; index < length; index++) {
			types[index] = toPrimitive(classes[index]);
		}
		return types;
	}

	/**
	 * The first array holds the declared types and the second the requested ones. A slot matches
	 * when the declared type equals the requested type or is a supertype of it, so a declared
	 * Object accepts a requested String, but a declared String rejects Object. Arrays of different
	 * lengths never match.
	 */
	private static boolean typesCompatible(Class<?>[] types, Class<?>[] others) {
		if (types.length != others.length) {
			return false;
		} else {
			for (int index = 0; index < types.length; index++) {
				if (!types[index].equals(others[index])
						&& !types[index].isAssignableFrom(others[index])) {
					return false;
				}
			}
			return true;
		}
	}

	/**
	 * Load the class with given prefix
	 * 
	 * @param name
	 *            Class name
	 * @param prefix
	 *            Package prefix
	 * @param suffix
	 *            Extra extension
	 * @return class
	 * @throws ClassNotFoundException
	 *             Class not found
	 */
	public static Class<?> getClassWithPrefix(String name,
			PackagePrefix prefix, String suffix) throws ClassNotFoundException {
		// The name is the prefix, via PackagePrefix.toString, then a decoded separator and the
		// suffix only when the suffix is non-empty, then a decoded separator and the class name.
		return Class.forName(prefix
				+ ((suffix != null && suffix.length() > 0) ? StringDecoder.decode("")
						+ suffix : "") + StringDecoder.decode("") + name);
	}

	/**
	 * Find a class with a given package prefix
	 * 
	 * @param name
	 *            Class name
	 * @param prefix
	 *            Package prefix
	 * @return class, or null if it could not be loaded
	 */
	public static Class<?> findClass(String name, PackagePrefix prefix) {
		// Any exception gives null, not only ClassNotFoundException, and nothing is printed, so
		// callers must check the result.
		try {
			return getClassWithPrefix(name, prefix, null);
		} catch (Exception cnfException) {
			return null;
		}
	}

	/**
	 * Gets the handle.
	 * 
	 * @param player
	 *            the player
	 * @return the handle
	 */
	public static Object getHandle(Object player) {
		try {
			// Looks up a public method with a decoded name that takes no arguments, on the
			// argument's runtime class. If no method matches, invoke on the null result throws,
			// and the catch returns null.
			Method cBHandle = findMethod(StringDecoder.decode(""),
					player.getClass());
			return cBHandle.invoke(player);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * Scans public methods, inherited ones included, and returns the first whose name and
	 * parameters pass typesCompatible. With overloads, the result depends on getMethods order,
	 * which the JDK does not fix. Returns null when nothing matches.
	 */
	public static Method findMethod(String name, Class<?> clazz,
			Class<?>... parameterTypes) {
		Class<?>[] parameterTypesAsPrimitives = toPrimitives(parameterTypes);
		for (Method method : clazz.getMethods()) {
			Class<?>[] classesAsPrimitives = toPrimitives(method
					.getParameterTypes());
			if (method.getName().equals(name)
					&& typesCompatible(classesAsPrimitives,
							parameterTypesAsPrimitives)) {
				return method;
			}
		}
		return null;
	}

	/**
	 * getDeclaredField sees only fields declared on this exact class, not inherited ones.
	 */
	public static Field findField(String name, Class<?> clazz)
			throws NoSuchFieldException {
		return clazz.getDeclaredField(name);
	}

	public static Object getFieldValue(String name, Object instance)
			throws IllegalAccessException, NoSuchFieldException {
		// Searches the runtime class of instance, so a field declared in a superclass throws
		// NoSuchFieldException here.
		Field field = findField(name, instance.getClass());
		field.setAccessible(true);
		return field.get(instance);
	}

	public static Object getFieldValueFrom(String name, Object instance,
			Class<?> clazz) throws IllegalAccessException, NoSuchFieldException {
		// Searching clazz instead of instance.getClass() reaches fields declared in a superclass;
		// with a null instance only static fields can be read.
		Field field = findField(name, clazz);
		field.setAccessible(true);
		return field.get(instance);
	}

	/**
	 * Gets the nms version
	 *
	 * @return the version
	 */
	public static String getNmsVersion() {
		// Takes the text after the last dot of the server class's package, then adds a decoded
		// string; for a package a.b.c.X the segment is "X".
		String packageName = Bukkit.getServer().getClass().getPackage().getName();
		return packageName.substring(packageName.lastIndexOf('.') + 1) + StringDecoder.decode(""); //$NON-NLS-1$
	}

	/**
	 * Gets the nms class.
	 *
	 * @param name
	 *            the name
	 * @return the nms class
	 */
	public static Class<?> getNmsClass(String name) {
		// If the class is not found, the stack trace is printed and null is returned.
		String clsName = StringDecoder.decode("") + getNmsVersion() + name; //$NON-NLS-1$
		Class<?> cls = null;
		try {
			cls = Class.forName(clsName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cls;
	}

	/**
	 * getVersionedClass(String name) Gets the versioned implementation.
	 *
	 * @param name
	 *            class
	 * @return Class
	 */
	public static Class<?> getVersionedClass(String name) {
		// Builds exactly the same name as getNmsClass, so both methods return the same class for
		// the same input.
		String clsName = StringDecoder.decode("") + getNmsVersion() + name; //$NON-NLS-1$
		Class<?> cls = null;
		try {
			cls = Class.forName(clsName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cls;
	}

	public static Field getAccessibleField(Class<?> clazz, String fieldName) {
		try {
			// Sees only fields declared on clazz itself; on failure it prints the trace and
			// returns null.
			Field f = clazz.getDeclaredField(fieldName);
			f.setAccessible(true);
			return f;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}

	public static Method getAccessibleMethod(Class<?> clazz, String methodName,
			Class<?>... types) {
		// When no types are given, the first public method with that name matches. Otherwise the
		// parameter types must be identical, so Integer does not match int here, unlike in
		// findMethod.
		for (Method method : clazz.getMethods()) {
			if (method.getName().equals(methodName)
					&& (types.length == 0 || typesEqual(types,
							method.getParameterTypes()))) {
				method.setAccessible(true);
				return method;
			}
		}
		return null;
	}

	/**
	 * Compares Class objects by reference and stops at the first mismatch.
	 */
	public static boolean typesEqual(Class<?>[] types, Class<?>[] otherTypes) {
		if (types.length != otherTypes.length)
			return false;
		boolean equal = true;
		for (int i = 0; i < types.length; i++) {
			if (types[i] != otherTypes[i]) {
				equal = false;
				break;
			}
		}
		return equal;
	}

	/**
	 * Package of the server's classes that a class name is looked up in
	 */
	public enum PackagePrefix {
		/**
		 * The only constant, so its toString gives the server package plus ".entity".
		 */
		CRAFTBUKKIT_ENTITY("entity");

		private final String subPackage;

		PackagePrefix(String subPackage) {
			this.subPackage = subPackage;
		}

		@Override
		public String toString() {
			// Worked out again on each call from the running server, so the prefix follows the
			// loaded implementation; getClassWithPrefix uses it through string concatenation.
			return Bukkit.getServer().getClass().getPackage().getName() + "." + subPackage;
		}
	}
}
