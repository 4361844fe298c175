/*
 * Resolves a reference to one fixed Style for any node, ignoring the node argument.
 */
package net.lorsarix.kt.stylized.dsl

import net.lorsarix.kt.stylized.Style

@JvmInline
value class StyleReference(private val reference: Style) : Style.Reference {
    override fun get(node: Style.Node): Style = reference

    override fun toString(): String = "Reference($reference)"
}
