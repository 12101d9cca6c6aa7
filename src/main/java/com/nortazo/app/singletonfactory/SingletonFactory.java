package com.nortazo.app.singletonfactory;

import java.util.concurrent.ConcurrentHashMap;

/**
 * @Title: 单例工厂
 * Holds one instance per class, made with the class's no-arg constructor on first request.
 */
public class SingletonFactory {

    private static final ConcurrentHashMap<Class<?>, Object> INSTANCES = new ConcurrentHashMap<Class<?>, Object>();

    /**
     * Returns the shared instance of clazz; concurrent first calls all get the same object.
     */
    public static <T> T getInstance(Class<T> clazz) {
        Object instance = INSTANCES.get(clazz);
        if (instance == null) {
            try {
                instance = clazz.getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("Cannot create " + clazz.getName(), e);
            }
            Object previous = INSTANCES.putIfAbsent(clazz, instance);
            if (previous != null) {
                instance = previous;
            }
        }
        return clazz.cast(instance);
    }

}
