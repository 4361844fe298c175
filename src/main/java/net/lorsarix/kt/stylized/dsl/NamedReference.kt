/*
 * Binds a name to one fixed style; lookup ignores the node and always returns that same style.
 */
package net.lorsarix.kt.stylized.dsl

import net.lorsarix.kt.stylized.Style

data class NamedReference(
    private val name: String,
    private val reference: Style
) : Style.Reference {
    override fun get(node: Style.Node): Style = reference
    override fun name(): String = name
    override fun toString(): String = "Reference($name: $reference)"
}
