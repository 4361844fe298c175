/*
 * Tests the style model: values, named and computed references, groups with parent fallback,
 * delegated properties, path resolution, visitor dispatch and key checks. Each test builds styles
 * with the inherited builder helpers, wraps one in a Style.Node and checks what get returns, or
 * that a bad key or path throws.
 */
package net.lorsarix.kt.stylized

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertSame
import kotlin.test.assertTrue
import net.lorsarix.kt.stylized.dsl.StyleBuilder
import net.lorsarix.kt.stylized.dsl.StyleGroup
import net.lorsarix.kt.stylized.exceptions.InvalidReferenceNameException
import net.lorsarix.kt.stylized.exceptions.ReferenceNotFoundException

class StyleTest : StyleBuilder() {
    @Test
    fun valuesAndReferences() {
        val red = value("red")
        val node = Style.Node(red)
        assertEquals("red", (red as Style.Value<*>).get(node))
        assertSame(red, red.stylized())
        assertEquals(3, (3.stylized() as Style.Value<*>).get(node))
        assertSame(red, referenceOf(red).get(node))
        // Parts are split at dots and trimmed, so "a. b" and " c" give the name a.b.c.
        val named = referenceOf("a. b", " c", style = red)
        assertEquals("a.b.c", named.name())
        assertSame(red, named.get(node))
        assertEquals("x.y", reference("x", "y").name())
        // The target is built from the node it is resolved in; here get() with no parts yields
        // red, so the result prints as red!.
        val computed = reference("z") { value(it.get().toString() + "!") }
        assertEquals("z", computed.name())
        assertEquals("red!", computed.get(node).toString())
    }

    @Test
    fun groupsFallBackToTheirParent() {
        val parent = group { reference("a")(1); reference("b")(2) }
        // Setting a twice keeps only the later value, so the child holds one key and is built as
        // Single.
        val child = group(referenceOf(parent)) { reference("a")(3); reference("a")(4) }
        val node = Style.Node(child)
        assertEquals(setOf("a"), child.keys())
        assertTrue(child is StyleGroup.Single)
        assertTrue(parent is StyleGroup.Multi)
        assertEquals("4", node.get("a").toString())
        // The child has no b, so lookup falls back to the parent group passed in as a reference.
        assertEquals("2", node.get("b").toString())
        val empty = group(parent) {}
        assertTrue(empty is StyleGroup.Empty)
        assertEquals("1", Style.Node(empty).get("a").toString())
    }

    private object Props : StyleBuilder() {
        var calls = 0
        val color by attr()
        val size by attr(12)
        val label by attr { node -> calls++; "${node.get(size)}px" }
        val base by style { color("black"); size(size); label(label) }
    }

    @Test
    fun delegatedPropertiesAreNamedAndMadeOnce() {
        assertEquals(listOf("color", "size", "label", "base"), listOf(Props.color, Props.size, Props.label, Props.base).map { it.name() })
        assertSame(Props.base, Props.base)
        assertSame(Props.label, Props.label)
        val node = Style.Node(Props.base)
        assertEquals("12px", node.get(Props.label).toString())
        node.get("label")
        // Each resolution of label runs its initializer again: one read by reference and one by
        // name give two calls, while the property object stays the same.
        assertEquals(2, Props.calls)
    }

    @Test
    fun nodesResolvePathsThroughReferences() {
        val inner = group { reference("color")(reference("main")) }
        val root = group {
            reference("main")("blue")
            reference("box")(referenceOf("alias", style = inner))
            // Named references resolve from the node's root, so color inside inner reaches main at
            // the top and other reaches box.color; each prints blue.
            reference("other")(reference("box.color"))
        }
        val node = Style.Node(root)
        assertEquals("blue", node.get("box", "color").toString())
        assertEquals("blue", node.get("box.color").toString())
        assertEquals("blue", node.get("other").toString())
        assertSame(root, node.get())
        val missing = assertFailsWith<ReferenceNotFoundException> { node.get("box", "size") }
        assertEquals("Could not resolve reference: [box, size]. In node: $node", missing.message)
        // main resolves to a value, not a group, so the next key, color, can't be followed.
        assertFailsWith<ReferenceNotFoundException> { node.get("main.color") }
    }

    @Test
    fun visitorsSeeEachKind() {
        val visitor = object : Style.Visitor<String, String> {
            override fun <V : Any> value(data: String, value: Style.Value<V>) = "$data value"
            override fun group(data: String, group: Style.Group) = "$data group"
            override fun reference(data: String, reference: Style.Reference) = "$data reference"
        }
        assertEquals("a value", value(1).accept("a", visitor))
        assertEquals("b group", group {}.accept("b", visitor))
        assertEquals("c reference", reference("x").accept("c", visitor))
    }

    @Test
    fun keysNeedOnePartNames() {
        // A key's name must sanitize to exactly one part, so a.b, which splits in two, is
        // rejected, as is the reference made from a bare style.
        assertFailsWith<InvalidReferenceNameException> { group { referenceOf(value(1))(2) } }
        assertFailsWith<InvalidReferenceNameException> { group { reference("a.b")(2) } }
    }
}
