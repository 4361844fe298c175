package net.lorsarix.kt.stylized.dsl

import kotlin.properties.ReadOnlyProperty
import net.lorsarix.kt.stylized.Style
import net.lorsarix.kt.stylized.extractStrings
import net.lorsarix.kt.stylized.joinAsDottedString
import net.lorsarix.kt.stylized.lazyReadOnlyProperty
import net.lorsarix.kt.stylized.sanitize

/**
 * Contains the DSL to build Style from scratch.
 */
open class StyleBuilder {
    /**
     * Companion object of [StyleBuilder].
     */
    companion object : StyleBuilder()

    /**
     * Will return [this] value as a style.
     * If [this] is already a [Style] then it returns that instance otherwise
     * it will create a [Style.Value].
     */
    fun <T> T.stylized(): Style = if (this is Style) this else value(this)

    /**
     * Lazily build a group with [from] as parent.
     */
    open fun style(from: Style? = null, block: StyleGroupBuilder.() -> Unit):
            ReadOnlyProperty<Any, NamedReference> = lazyReadOnlyProperty {
        // The delegated property's name becomes the reference name. Keys the block does not set
        // fall back to from.
        referenceOf(it.name, style = group(from, block))
    }

    /**
     * Lazily refer to a style inside the current node.
     */
    open fun attr(): ReadOnlyProperty<Any, SelfReference> = lazyReadOnlyProperty {
        // Only the property name is captured here. The actual style is looked up in the node at
        // resolve time.
        reference(it.name)
    }

    /**
     * Lazily create a reference with [value] as target.
     */
    open fun <T> attr(value: T): ReadOnlyProperty<Any, NamedReference> =
        lazyReadOnlyProperty { referenceOf(it.name, style = value.stylized()) }

    /**
     * Lazily create a reference with [block] as mapper from a [Style.Node] and return a style.
     */
    open fun <T> attr(block: StyleBuilder.(Style.Node) -> T): ReadOnlyProperty<Any, Style.Reference> =
        lazyReadOnlyProperty { reference(it.name) { block(it).stylized() } }

    /**
     * Creates a [Style.Value] of type [T]
     */
    fun <T> value(value: T): Style = StyleValue(value)

    /**
     * Creates a [Style.Group] with a parent [from] using the [StyleGroupBuilder] DSL.
     */
    fun group(from: Style? = null, block: StyleGroupBuilder.() -> Unit): Style.Group {
        // apply runs the DSL on the builder first, so build() sees every entry the block added.
        return StyleGroupBuilder(from).apply(block).build()
    }

    /**
     * Creates a [SelfReference] from all the keys [reference]
     */
    fun reference(vararg reference: Any): SelfReference = SelfReference(*reference)

    /**
     * Creates a [Style.Reference] called [reference] the target is computed using [callback]
     */
    fun reference(
        vararg reference: Any,
        callback: StyleBuilder.(Style.Node) -> Style
    ): Style.Reference = CallableReference(reference.extractStrings().sanitize().joinAsDottedString(), callback)

    /**
     * Creates a [StyleReference] from [style].
     */
    fun referenceOf(style: Style): StyleReference = StyleReference(style)

    /**
     * Creates a [NamedReference] which will be called [reference] targeting [style].
     */
    fun referenceOf(vararg reference: Any, style: Style): NamedReference =
        NamedReference(reference.extractStrings().sanitize().joinAsDottedString(), style)
}
