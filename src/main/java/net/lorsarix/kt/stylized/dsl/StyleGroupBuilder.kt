package net.lorsarix.kt.stylized.dsl

import net.lorsarix.kt.stylized.Style
import net.lorsarix.kt.stylized.exceptions.InvalidReferenceNameException
import net.lorsarix.kt.stylized.sanitize

/**
 * Collects the keys set in a group block and builds a group with [from] as parent.
 */
class StyleGroupBuilder(private val from: Style?) : StyleBuilder() {
    private val styles = linkedMapOf<String, Style>()

    /**
     * Sets the key named by this reference to [value] as a style, replacing any earlier one.
     */
    operator fun <T> Style.Reference.invoke(value: T) {
        val key = listOf(name()).sanitize().singleOrNull()
            ?: throw InvalidReferenceNameException("A key must be named by exactly one part", this)
        styles[key] = value.stylized()
    }

    /**
     * Builds the group of the keys set, in the order they were set.
     */
    fun build(): Style.Group = when (styles.size) {
        0 -> StyleGroup.Empty(from)
        1 -> styles.entries.single().let { (key, value) -> StyleGroup.Single(key, value, from) }
        else -> StyleGroup.Multi(styles.toMap(), from)
    }
}
