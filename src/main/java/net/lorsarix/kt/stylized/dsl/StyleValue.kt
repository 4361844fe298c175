/*
 * Holds a constant that is returned unchanged for any node; toString shows only the value.
 */
package net.lorsarix.kt.stylized.dsl

import net.lorsarix.kt.stylized.Style

@JvmInline
value class StyleValue<T>(private val value: T) : Style.Value<T> {
    override fun get(node: Style.Node): T = value

    override fun toString(): String = value.toString()
}
