package net.youmi.android.utils;

import java.lang.reflect.Method;

/**
 * Stand-in for the Youmi ad SDK's ReflectionUtils (not served from Maven): plain reflection;
 * failures propagate to the caller.
 */
public class ReflectionUtils {

    public static Class<?> loadClass(String className) throws Exception {
        return Class.forName(className);
    }

    public static Object invokeStaticMethod(String className, String methodName, Class<?>[] types,
            Object[] args) throws Exception {
        return invokeMethod(loadClass(className), methodName, types, null, args);
    }

    /**
     * Calls a method declared by clazz (any visibility) on target (null for a static method).
     */
    public static Object invokeMethod(Class<?> clazz, String methodName, Class<?>[] types, Object target,
            Object[] args) throws Exception {
        Method method = clazz.getDeclaredMethod(methodName, types);
        method.setAccessible(true);
        return method.invoke(target, args);
    }

}
