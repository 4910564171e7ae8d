/*
 * Extension readers on ValueSource that build a ClassId or a Name from the value at an index.
 */
package app.ui2

import deserialization.ValueSource
import naming.ClassId
import naming.Name

internal fun ValueSource.readTypedValue(index: Int): ClassId {
    val name = readString(index)
    val local = readBoolean(index)
    return ClassId.create(name, local)
}

internal fun ValueSource.readGuessedType(index: Int): Name {
    return Name.guessByFirstCharacter(getString(index))
}
