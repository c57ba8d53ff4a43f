package app.viewmodel

/**
 * A [CreationExtras] whose values are copied from the given extras and can be modified.
 *
 * @constructor Creates a MutableCreationExtras with the specified initial extras.
 *
 * @param initialExtras The initial extras to be copied from.
 */
public class MutableCreationExtras public constructor(
    initialExtras: CreationExtras = Empty
) : CreationExtras() {
    init {
        // Entries are copied once; later puts into either map are not seen by the other.
        extras.putAll(initialExtras.extras)
    }
}
