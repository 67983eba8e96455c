// Stand-in for the ad SDK's reflection helper (com.mobpack.internal, obfuscated internals of an ad
// SDK that no registry serves): plain java.lang.reflect calls on the classes of a class loader.
// A failure (no such class or method) gives null.
package com.mobpack.internal;

import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class n {
    private static final String TAG = "mobpack";

    /** Creates an instance of the class. */
    public static Object a(String className, ClassLoader loader, Class<?>[] types, Object[] args) {
        try {
            Constructor<?> constructor = Class.forName(className, true, loader).getDeclaredConstructor(types);
            constructor.setAccessible(true);
            return constructor.newInstance(args);
        } catch (Throwable t) {
            Log.w(TAG, "can't create " + className, t);
            return null;
        }
    }

    /** Calls a method of the class on target. */
    public static Object a(String className, Object target, ClassLoader loader, String methodName,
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

    /** Looks the class up. */
    public static Class<?> a(String className, ClassLoader loader) {
        try {
            return Class.forName(className, true, loader);
        } catch (Throwable t) {
            Log.w(TAG, "no class " + className, t);
            return null;
        }
    }

    /** Implements the interface with the handler. */
    public static Object a(String interfaceName, ClassLoader loader, InvocationHandler handler) {
        Class<?> type = a(interfaceName, loader);
        if (type == null) {
            return null;
        }
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler);
    }
}
