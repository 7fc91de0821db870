package com.alsavo.base.reflect;

import java.lang.reflect.Method;

public class DDReflect {

    private final Class<?> clazz;

    private DDReflect(Class<?> clazz) {
        this.clazz = clazz;
    }

    public static DDReflect on(String className) throws ClassNotFoundException {
        return new DDReflect(Class.forName(className));
    }

    /** Calls the static method of that name that takes as many arguments as are given. */
    public Object call(String name, Object... args) throws Exception {
        for (Method method : clazz.getMethods()) {
            if (method.getName().equals(name) && method.getParameterTypes().length == args.length) {
                return method.invoke(null, args);
            }
        }
        throw new NoSuchMethodException(clazz.getName() + "." + name);
    }
}
