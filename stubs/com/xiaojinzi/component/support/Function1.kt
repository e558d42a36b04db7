// Stand-in for KComponent (com.xiaojinzi.component, not served by any registry): the one-argument
// function that the generated *SceneGenerated classes implement as scene factories.
package com.xiaojinzi.component.support

fun interface Function1<T, R> {
    fun apply(t: T): R
}
