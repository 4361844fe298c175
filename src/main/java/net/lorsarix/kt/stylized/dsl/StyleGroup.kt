/*
 * Provides groups holding zero, one or many keyed styles, each falling back to an optional parent
 * when a key is missing. All three do the parent lookup through one private visitor, so a parent
 * that is a group, reference or value is handled the same way.
 */
package net.lorsarix.kt.stylized.dsl

import net.lorsarix.kt.stylized.Style

sealed class StyleGroup : Style.Group {
    data class Empty(private val parent: Style? = null) : StyleGroup() {
        override fun keys(): Set<String> = emptySet()
        override fun get(node: Style.Node, key: String): Style? {
            return parent?.accept(node to key, StyleResolver)
        }

        override fun toString(): String = "Group(from: $parent)"
    }

    data class Multi(private val styles: Map<String, Style>, private val parent: Style? = null) : StyleGroup() {
        override fun keys(): Set<String> = styles.keys
        override fun get(node: Style.Node, key: String): Style? {
            // An entry stored here wins over the parent; a key absent here with no parent gives
            // null.
            return styles[key] ?: parent?.accept(node to key, StyleResolver)
        }

        override fun toString(): String = "Group(${styles.entries.joinToString { (k, v) -> "$k: $v" }} from: $parent)"
    }

    data class Single(private val key: String, private val value: Style, val parent: Style? = null) : StyleGroup() {
        override fun keys(): Set<String> = setOf(key)
        override fun get(node: Style.Node, key: String): Style? {
            return if (key == this.key) value else parent?.accept(node to key, StyleResolver)
        }

        override fun toString(): String = "Group($key: $value, from: $parent)"
    }

    private object StyleResolver : Style.Visitor<Pair<Style.Node, String>, Style?> {
        override fun <V : Any> value(data: Pair<Style.Node, String>, value: Style.Value<V>): Style? = null
        override fun group(data: Pair<Style.Node, String>, group: Style.Group): Style? = group.get(data.first, data.second)
        /**
         * The reference is resolved against the node and its target is visited again, so a chain
         * of references ends at a group's answer or at a value, which gives null.
         */
        override fun reference(data: Pair<Style.Node, String>, reference: Style.Reference): Style? =
            reference.get(data.first).accept(data, this)
    }
}
