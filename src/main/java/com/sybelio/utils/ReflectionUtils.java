/*
 * Calls a public method chosen at run time by its name and arguments. revokeMethod narrows the
 * candidates by name and parameter count, and isMatch then checks each argument against its
 * parameter type. wrap maps primitive parameter types to their boxed classes so that boxed
 * arguments can match them. The first candidate that passes is invoked.
 */
package com.sybelio.utils;

import java.lang.reflect.Method;

public class ReflectionUtils {

    /**
     * Calls the public method methodName on target with args and returns its result. The method
     * is found by name and argument count, with each non-null argument assignable to its parameter;
     * a null argument matches any object parameter. Throws NoSuchMethodException when nothing
     * matches, and passes on whatever the call throws.
     */
    public static Object revokeMethod(Object target, String methodName, Object... args) throws Exception {
        if (target == null) {
            throw new IllegalArgumentException("target is null");
        }
        // A lone null passed as args arrives as a null array and becomes a zero-argument call; to
        // pass one null value, use new Object[]{null}.
        if (args == null) {
            args = new Object[0];
        }
        // getMethods covers public methods, including inherited ones, in no specified order. When
        // several overloads match, whichever comes first is called.
        for (Method method : target.getClass().getMethods()) {
            if (!method.getName().equals(methodName)) {
                continue;
            }
            Class<?>[] types = method.getParameterTypes();
            if (types.length != args.length) {
                continue;
            }
            if (isMatch(types, args)) {
                // Exceptions thrown by the called method arrive wrapped in
                // InvocationTargetException, as Method.invoke does.
                return method.invoke(target, args);
            }
        }
        throw new NoSuchMethodException(target.getClass().getName() + "." + methodName);
    }

    private static boolean isMatch(Class<?>[] types, Object[] args) {
        for (int i = 0; i < types.length; i++) {
            // A primitive only matches its exact wrapper: an Integer argument fits an int
            // parameter but not a long one.
            Class<?> type = wrap(types[i]);
            if (args[i] == null) {
                // A null argument cannot be unboxed, so a primitive parameter rejects it.
                if (types[i].isPrimitive()) {
                    return false;
                }
            } else if (!type.isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    private static Class<?> wrap(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) {
            return Integer.class;
        } else if (type == boolean.class) {
            return Boolean.class;
        } else if (type == long.class) {
            return Long.class;
        } else if (type == float.class) {
            return Float.class;
        } else if (type == double.class) {
            return Double.class;
        } else if (type == short.class) {
            return Short.class;
        } else if (type == byte.class) {
            return Byte.class;
        } else if (type == char.class) {
            return Character.class;
        }
        return type;
    }
}
