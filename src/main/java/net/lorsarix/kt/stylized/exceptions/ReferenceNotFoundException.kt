/*
 * Reports a reference that could not be resolved, listing its parts in brackets (such as "[a, b]")
 * along with the node and an optional cause.
 */
package net.lorsarix.kt.stylized.exceptions

import net.lorsarix.kt.stylized.Style

class ReferenceNotFoundException(reference: Array<out Any>, node: Style.Node, cause: Throwable? = null) :
    IllegalStateException("Could not resolve reference: ${reference.joinToString(", ", "[", "]")}. In node: $node", cause)
