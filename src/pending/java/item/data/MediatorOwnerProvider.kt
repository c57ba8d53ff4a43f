package item.data

/**
 * Provides the mediator owner from the store's database.
 */
class MediatorOwnerProvider(private val owner: ItemRepositoryImpl) : () -> MediatorOwner? {
    /**
     * Looks up the owner in the store's database on every call; the result may be null.
     */
    override fun invoke(): MediatorOwner? {
        return owner.store.database.getMediatorOwner()
    }
}
