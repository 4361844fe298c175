/*
 * Defines a named reference whose target is computed from the requesting node each time it is
 * looked up.
 */
package net.lorsarix.kt.stylized.dsl

import net.lorsarix.kt.stylized.Style

class CallableReference(
    private val name: String,
    private val callback: StyleBuilder.(Style.Node) -> Style
) : StyleBuilder(), Style.Reference {
    /**
     * The callback runs with this object as its StyleBuilder receiver, so it can use the builder
     * DSL.
     */
    override fun get(node: Style.Node): Style = callback(node)
    override fun name(): String = name
    override fun toString(): String = "CallableReference($name)"
}
