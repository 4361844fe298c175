/*
 * Signals an invalid reference name, adding the reference's string form after the message.
 */
package net.lorsarix.kt.stylized.exceptions

import net.lorsarix.kt.stylized.Style

class InvalidReferenceNameException(message: String, reference: Style.Reference) :
    IllegalStateException("$message. Provided reference: $reference")
