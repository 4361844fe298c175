/*
 * Builds a small theme from delegated attributes and styles, then resolves the title style's
 * color, size and border through one node and prints them.
 */
package net.lorsarix.kt.stylized

import net.lorsarix.kt.stylized.dsl.StyleBuilder

object Theme : StyleBuilder() {
    val color by attr()      // "color" of whichever node resolves it
    val size by attr(12)
    val border by attr { node -> value("1px solid ${node.get(color)}") }
    val base by style { color("black"); size(size) }
    val title by style(base) { color("red"); border(border) }
}

fun main() {
    val node = Style.Node(Theme.title)
    println("color: ${node.get("color")}")
    println("size: ${node.get(Theme.size)}")
    println("border: ${node.get("border")}")
}
