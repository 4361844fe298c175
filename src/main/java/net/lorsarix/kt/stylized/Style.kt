package net.lorsarix.kt.stylized

import net.lorsarix.kt.stylized.exceptions.ReferenceNotFoundException

/**
 * A style: a [Value], a [Group] of keyed styles, or a [Reference] to another style.
 */
interface Style {
    /**
     * Calls the method of [visitor] that matches this kind of style, passing [data] on.
     */
    fun <D, R> accept(data: D, visitor: Visitor<D, R>): R

    /**
     * A style holding a value of type [T].
     */
    interface Value<T> : Style {
        /**
         * Returns the value as seen from [node].
         */
        fun get(node: Node): T

        @Suppress("UNCHECKED_CAST")
        override fun <D, R> accept(data: D, visitor: Visitor<D, R>): R = visitor.value(data, this as Value<Any>)
    }

    /**
     * A style holding other styles by key.
     */
    interface Group : Style {
        /**
         * Returns the keys set in this group itself.
         */
        fun keys(): Set<String>

        /**
         * Returns the style under [key], resolved in [node], or null when it is missing.
         */
        fun get(node: Node, key: String): Style?

        override fun <D, R> accept(data: D, visitor: Visitor<D, R>): R = visitor.group(data, this)
    }

    /**
     * A style pointing at another style, found when resolved in a [Node].
     */
    interface Reference : Style {
        /**
         * Returns the target of this reference in [node].
         */
        fun get(node: Node): Style

        /**
         * Returns the name of this reference, empty when it has none.
         */
        fun name(): String = ""

        override fun <D, R> accept(data: D, visitor: Visitor<D, R>): R = visitor.reference(data, this)
    }

    /**
     * Visits each kind of style with some [D] data and returns an [R].
     */
    interface Visitor<D, R> {
        fun <V : Any> value(data: D, value: Value<V>): R
        fun group(data: D, group: Group): R
        fun reference(data: D, reference: Reference): R
    }

    /**
     * The place where [style] and the references inside it are resolved.
     */
    class Node(private val style: Style) {
        /**
         * Follows the keys of [reference] from this node's style and returns the group or value at the end of
         * the path. Throws [ReferenceNotFoundException] when the path can't be followed.
         */
        fun get(vararg reference: Any): Style =
            reference.extractStrings().sanitize().fold(resolve(style)) { current, key ->
                resolve((current as? Group)?.get(this, key) ?: throw ReferenceNotFoundException(reference, this))
            }

        private tailrec fun resolve(style: Style): Style = if (style is Reference) resolve(style.get(this)) else style

        override fun toString(): String = "Node($style)"
    }
}
