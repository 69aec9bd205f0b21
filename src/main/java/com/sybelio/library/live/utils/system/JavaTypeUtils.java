/*
 * Finds the first type argument that a class passes to its generic superclass, reducing a
 * parameterized argument to its raw type.
 */
package com.sybelio.library.live.utils.system;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 获取ViewModel泛型类
 */
public class JavaTypeUtils {

    public static <T> Type getActualTypeClass(Class<T> viewModelClass) {
        // Throws ClassCastException when the superclass is not parameterized; for example, Foo
        // extends Base<List<String>> yields List.
        Type type = ((ParameterizedType) viewModelClass
                .getGenericSuperclass())
                .getActualTypeArguments()[0];
        if (type instanceof ParameterizedType) {
            return ((ParameterizedType) type).getRawType();
        } else {
            return type;
        }

    }
}
