package net.lorsarix.kt.stylized

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Returns the text of each part: the name of a [Style.Reference], the [toString] of anything else.
 */
fun Array<out Any>.extractStrings(): List<String> = map { if (it is Style.Reference) it.name() else it.toString() }

/**
 * Splits every part at dots, trims the pieces and drops the empty ones.
 */
fun List<String>.sanitize(): List<String> = flatMap { it.split('.') }.map(String::trim).filter(String::isNotEmpty)

/**
 * Joins the parts with dots.
 */
fun List<String>.joinAsDottedString(): String = joinToString(".")

/**
 * Returns a property delegate whose value [initializer] makes once, at the first read, from the delegated property.
 */
fun <T> lazyReadOnlyProperty(initializer: (KProperty<*>) -> T): ReadOnlyProperty<Any, T> {
    lateinit var property: KProperty<*>
    val value = lazy { initializer(property) }
    return ReadOnlyProperty { _, delegated -> property = delegated; value.value }
}
