// Stand-in for Net (com.github.liangjingkanji:Net, not served by any registry): keeps the generic type of a subclass.
package com.drake.net.reflect

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/** `class X : TypeToken<List<Bean>>()` then `X().type` is `List<Bean>`. */
abstract class TypeToken<T> {
    val type: Type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
}
