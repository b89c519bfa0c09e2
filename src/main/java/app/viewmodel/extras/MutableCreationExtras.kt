package app.viewmodel.extras

class MutableCreationExtras : CreationExtras {
    /**
     * The Int is ignored, and the instance starts from Empty's extras.
     */
    constructor(i: Int) : this(Empty)

    /**
     * Instantiates a new [MutableCreationExtras]
     * Initial data in [initialExtras] are copied into the new instance
     */
    constructor(initialExtras: CreationExtras) : super() {
        // Entries are copied once, so later changes to initialExtras are not seen.
        extras.putAll(initialExtras.extras)
    }
}
