// Stand-in for the ad SDK's reflection helper (com.mobpack.internal, obfuscated internals of an ad
// SDK that no registry serves): plain java.lang.reflect calls on the classes of a class loader.
// Apart from invoke(), a failure (no such class or method, null target) gives null.
package com.mobpack.internal;

import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class ReflectUtil {
    private static final String TAG = "mobpack";

    public static Object invokeMethod(String className, Object target, ClassLoader loader, String methodName,
                                      Class<?>[] types, Object[] args) {
        try {
            Method method = Class.forName(className, true, loader).getDeclaredMethod(methodName, types);
            method.setAccessible(true);
            return method.invoke(target, args);
        } catch (Throwable t) {
            Log.w(TAG, "can't invoke " + className + "." + methodName, t);
            return null;
        }
    }

    public static Object newInstance(String className, ClassLoader loader, Class<?>[] types, Object[] args) {
        try {
            Constructor<?> constructor = Class.forName(className, true, loader).getDeclaredConstructor(types);
            constructor.setAccessible(true);
            return constructor.newInstance(args);
        } catch (Throwable t) {
            Log.w(TAG, "can't create " + className, t);
            return null;
        }
    }

    public static Object invokeStatic(String className, ClassLoader loader, String methodName,
                                      Class<?>[] types, Object[] args) {
        return invokeMethod(className, null, loader, methodName, types, args);
    }

    /** Calls a public method of target; throws what the lookup or the call throws. */
    public static Object invoke(Object target, String methodName, Class<?>[] types, Object[] args) throws Exception {
        Method method = target.getClass().getMethod(methodName, types);
        return method.invoke(target, args);
    }

    /** Calls the public method of target with that name and as many parameters as args; null target: nothing. */
    public static Object invokeWithArgs(Object target, String methodName, Object[] args) {
        if (target == null) {
            return null;
        }
        int count = args == null ? 0 : args.length;
        for (Method method : target.getClass().getMethods()) {
            if (method.getName().equals(methodName) && method.getParameterTypes().length == count) {
                try {
                    return method.invoke(target, args);
                } catch (Throwable t) {
                    Log.w(TAG, "can't invoke " + methodName, t);
                    return null;
                }
            }
        }
        return null;
    }
}
