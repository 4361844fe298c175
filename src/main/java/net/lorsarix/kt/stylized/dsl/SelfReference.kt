/*
 * Defines a reference that looks up its keys in whichever node asks for it, so the same reference
 * can resolve differently per node.
 */
package net.lorsarix.kt.stylized.dsl

import net.lorsarix.kt.stylized.Style
import net.lorsarix.kt.stylized.extractStrings
import net.lorsarix.kt.stylized.joinAsDottedString
import net.lorsarix.kt.stylized.sanitize

/**
 * Reference to a style inside the current node.
 */
class SelfReference(private vararg val value: Any) : Style.Reference {
    /**
     * The stored keys are spread back into varargs so the node receives them as separate
     * arguments.
     */
    override fun get(node: Style.Node): Style = node.get(*value)
    override fun name(): String = value.extractStrings().sanitize().joinAsDottedString()
    override fun toString(): String = "SelfReference(${name()})"
}
