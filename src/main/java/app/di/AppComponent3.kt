/*
 * Wires the view models of one scope: getHiltViewModelMap maps each view model's class name to a
 * ProviderFactory, and the factory's integer id picks which object get() builds. get() builds
 * objects from the shared AppComponent2 container (Retrofit services, database DAOs, preference
 * stores) plus this component's SavedStateHandle, and gets repositories through sibling providers
 * on the same component. Repository providers are wrapped in DoubleCheck, so each is built once
 * per AppComponent3 and shared by the view models that ask for it, while view-model providers
 * build a new object on every call. createSyncUseCase and createTransactionUseCase build item and
 * invoice-details sources afresh on each call.
 */
package app.di

import androidx.lifecycle.SavedStateHandle
import app.autocomplete.AutoCompleteViewModel
import app.contact.paging.CustomerRepository
import app.contact.paging.RemoteDataSource
import app.contacts.ui.CustomerListViewModel
import app.customer.datasource.CustomerLocalDataSource
import app.customer.remote.CustomerRemoteHolder
import app.invoice.create.InvoiceCreationViewModel
import app.invoice.details.InvoiceDetailsLocalDataSourceImpl
import app.invoice.details2.InvoiceDetailsViewModel
import app.invoice.details3.AttachmentDownloader
import app.invoice.list.InvoiceListViewModel
import app.invoice.remote.InvoiceDetailsRepository
import app.invoice.remote.InvoiceRemoteRepo
import app.item.create.EditItemViewModel
import app.item.create.TaxSettingsViewModel
import app.itemlist.ItemsListViewModel
import app.items.datasource.ItemBatchProcessor
import app.navigation.MainViewModel
import app.calleto.CalleToViewModel
import app.organization.remote.RemoteDataSourceHolder
import app.settings2.SettingsViewModel
import app.signup.mapper.DefaultOrganizationRepository as LoginError
import app.signup.mapper.OrgProfileRepository
import app.signup2.SignupViewModel
import data.autocomplete.repository.AutoCompleteRepository
import billing.remote.InvoiceRemoteSource
import billing.remote.InvoiceRepository
import contact.creation.CreateCustomerViewModel
import data.autocomplete.datasource.AutoCompleteRemoteDataSource
import data.autocomplete.mediator.AutoCompleteRepository as AutoCompleteMediator
import data.autocomplete.mediator.AutoCompleteRepository as AutoCompleteSource
import invoicecreation.InvoiceCreationRemoteHolder
import invoicecreation.InvoiceCreationRemoteDataSource
import invoicecreation.datasource.InvoiceCreationDataSources
import item.data.ItemRepositoryImpl
import app.data.local.LocalDataSource
import java.util.Collections
import orgprofile.BusinessDetailsViewModel
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.ViewModel
import dagger.internal.DoubleCheck
import dagger.internal.LazyClassKeyMap
import dagger.internal.Preconditions
import dagger.internal.Provider
import data.autocomplete.datasource.AutoCompleteRemoteDataSourceImpl

class AppComponent3(
    container: AppComponent2,
    rootComponent: RootComponent,
    savedState: SavedStateHandle
) : HelperBase() {

    /**
     * Every ProviderFactory below is built with this same container, so inside get() the factory's
     * container and owner.container name one AppComponent2.
     */
    val container: AppComponent2 = container
    /**
     * One handle is passed to every view model this component builds that takes a
     * SavedStateHandle; ids 16, 17 and 18 take none.
     */
    val savedState: SavedStateHandle = savedState

    /**
     * DoubleCheck.provider memoizes: the first get() runs id 1 and later calls return that same
     * instance, so repeated AutoCompleteViewModel creations share one repository. ProviderFactory
     * reads the owner's fields only inside get(), so the order in which these fields are
     * initialized does not matter unless get() runs during construction.
     */
    val syncRepositoryProvider: Provider<AutoCompleteSource> = DoubleCheck.provider(ProviderFactory<AutoCompleteSource>(container, this, 1))
    /**
     * The view-model factories are stored without the DoubleCheck.provider step that the repository providers
     * go through.
     */
    val autoCompleteViewModelFactoryProvider: ProviderFactory<Any> = ProviderFactory<Any>(container, this, 0)
    /**
     * Cached org repository built by id 3; ids 2, 16, 17 and 18 all receive this one instance.
     */
    val organizationLocalRepositoryProvider: Provider<OrgProfileRepository> = DoubleCheck.provider(ProviderFactory<OrgProfileRepository>(container, this, 3))
    val businessDetailsViewModelFactoryProvider: ProviderFactory<Any> = ProviderFactory<Any>(container, this, 2)
    /**
     * Cached customer repository from id 5, shared by CreateCustomerViewModel (id 4) and
     * CustomerListViewModel (id 7).
     */
    val customerRepositoryProvider: Provider<CustomerRepository> = DoubleCheck.provider(ProviderFactory<CustomerRepository>(container, this, 5))
    val createCustomerViewModelFactoryProvider: ProviderFactory<Any> = ProviderFactory<Any>(container, this, 4)
    val taxSettingsViewModelFactoryProvider: ProviderFactory<Any> = ProviderFactory<Any>(container, this, 6)
    val customerListViewModelFactoryProvider: ProviderFactory<Any> = ProviderFactory<Any>(container, this, 7)
    val editItemViewModelFactoryProvider: ProviderFactory<Any> = ProviderFactory<Any>(container, this, 8)
    /**
     * Cached result of id 10; only id 9 reads it.
     */
    val invoiceRepositoryProvider: Provider<InvoiceRepository> = DoubleCheck.provider(ProviderFactory<InvoiceRepository>(container, this, 10))
    val invoiceCreationViewModelFactoryProvider: ProviderFactory<Any> = ProviderFactory<Any>(container, this, 9)
    /**
     * Cached result of id 12, read only by InvoiceDetailsViewModel (id 11).
     */
    val invoiceDetailsRepositoryProvider: Provider<InvoiceDetailsRepository> = DoubleCheck.provider(ProviderFactory<InvoiceDetailsRepository>(container, this, 12))
    val invoiceDetailsViewModelFactoryProvider: ProviderFactory<Any> = ProviderFactory<Any>(container, this, 11)
    val invoiceListViewModelFactoryProvider: ProviderFactory<Any> = ProviderFactory<Any>(container, this, 13)
    val itemsListViewModelFactoryProvider: ProviderFactory<Any> = ProviderFactory<Any>(container, this, 14)
    val mainViewModelFactoryProvider: ProviderFactory<Any> = ProviderFactory<Any>(container, this, 15)
    val calleToViewModelFactoryProvider: ProviderFactory<Any> = ProviderFactory<Any>(container, this, 16)
    val settingsViewModelFactoryProvider: ProviderFactory<Any> = ProviderFactory<Any>(container, this, 17)
    val signupViewModelFactoryProvider: ProviderFactory<Any> = ProviderFactory<Any>(container, this, 18)

    // View model providers keyed by their class names
    override fun getHiltViewModelMap(): Map<Class<*>, javax.inject.Provider<ViewModel>> {
        // LinkedHashMap keeps the insertion order below. Each key must be the exact fully
        // qualified name of the view model class, because lookups by Class go through that name; a
        // mismatched string makes the view model unreachable.
        val builder = LinkedHashMap<String, javax.inject.Provider<*>>()
        builder.put("app.autocomplete.AutoCompleteViewModel", autoCompleteViewModelFactoryProvider)
        builder.put("orgprofile.BusinessDetailsViewModel", businessDetailsViewModelFactoryProvider)
        builder.put("contact.creation.CreateCustomerViewModel", createCustomerViewModelFactoryProvider)
        builder.put("app.item.create.TaxSettingsViewModel", taxSettingsViewModelFactoryProvider)
        builder.put("app.contacts.ui.CustomerListViewModel", customerListViewModelFactoryProvider)
        builder.put("app.item.create.EditItemViewModel", editItemViewModelFactoryProvider)
        builder.put("app.invoice.create.InvoiceCreationViewModel", invoiceCreationViewModelFactoryProvider)
        builder.put("app.invoice.details2.InvoiceDetailsViewModel", invoiceDetailsViewModelFactoryProvider)
        builder.put("app.invoice.list.InvoiceListViewModel", invoiceListViewModelFactoryProvider)
        builder.put("app.itemlist.ItemsListViewModel", itemsListViewModelFactoryProvider)
        builder.put("app.navigation.MainViewModel", mainViewModelFactoryProvider)
        builder.put("app.calleto.CalleToViewModel", calleToViewModelFactoryProvider)
        builder.put("app.settings2.SettingsViewModel", settingsViewModelFactoryProvider)
        builder.put("app.signup2.SignupViewModel", signupViewModelFactoryProvider)
        // With fourteen entries added above, the result is the unmodifiable wrapper, so callers
        // cannot add or remove view models through the returned map.
        val map = if (builder.isEmpty()) Collections.emptyMap() else Collections.unmodifiableMap(builder)
        // The values are ProviderFactory<Any>, so the cast to Provider<ViewModel> holds only
        // because every view-model id returns a ViewModel.
        @Suppress("UNCHECKED_CAST")
        return LazyClassKeyMap.of(map) as Map<Class<*>, javax.inject.Provider<ViewModel>>
    }

    override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> {
        // No view model here uses assisted creation, so the assisted map is empty and any lookup
        // in it returns null.
        val map = Collections.EMPTY_MAP
        return LazyClassKeyMap.of(map as Map<String, Any>)
    }

    /**
     * One provider class serves every binding, with id choosing the branch of get(). For example,
     * id 7 calls customerRepositoryProvider.get(), which runs id 5 on first use only, and then
     * wraps that repository in a new CustomerListViewModel.
     */
    class ProviderFactory<T>(
        val container: AppComponent2,
        val owner: AppComponent3,
        val id: Int
    ) : Provider<T> {

        override fun get(): T {
            val container = this@ProviderFactory.container
            val owner = this@ProviderFactory.owner
            val id = this@ProviderFactory.id
            // Ids 0 to 18 are each handled once; any other id means a factory was built with a
            // value that has no branch.
            return when (id) {
                0 -> {
                    AutoCompleteViewModel(owner.syncRepositoryProvider.get(), owner.savedState) as T
                }
                // Builds the autocomplete repository from a Retrofit-created API and two DAOs.
                // Preconditions.checkNotNullFromProvides throws on a null DAO, so a missing
                // database table accessor fails here rather than later inside the repository.
                1 -> {
                    // Every local source in this class is handed Dispatchers.IO.
                    val remoteHolder = AutoCompleteRemoteDataSourceImpl(owner.container.retrofitProvider.get().create(AutoCompleteRemoteDataSource::class.java))
                    val dao = AppComponent2.provideInvoiceDao(owner.container)
                    val autocompleteDao = owner.container.databaseProvider.get().getAutocompleteDao()
                    Preconditions.checkNotNullFromProvides(autocompleteDao)
                    val dispatcher = Dispatchers.IO
                    Preconditions.checkNotNullFromProvides(dispatcher)
                    val local = AutoCompleteRepository(dao, autocompleteDao, dispatcher)
                    AutoCompleteMediator(local, remoteHolder) as T
                }
                2 -> {
                    BusinessDetailsViewModel(owner.organizationLocalRepositoryProvider.get(), container.preferenceStoreProvider.get(), owner.savedState) as T
                }
                3 -> {
                    // Arguments are the organization API wrapped in RemoteDataSourceHolder, the
                    // local data source and the preference store, in that order; id 15 builds the
                    // same type with the same argument order.
                    LoginError(RemoteDataSourceHolder(owner.container.organizationApiProvider.get()), container.localDataSourceProvider.get(), container.preferenceStoreProvider.get()) as T
                }
                4 -> {
                    CreateCustomerViewModel(owner.customerRepositoryProvider.get(), container.preferenceStoreProvider.get(), owner.savedState) as T
                }
                // Four DAOs come from the database and are null-checked; the two from
                // AppComponent2's static helpers are passed through without a check here. The DAO
                // from provideInvoiceDao fills the customer slot and the one from
                // provideCurrencyDao the sync-status slot of CustomerLocalDataSource.
                5 -> {
                    val remoteHolder = CustomerRemoteHolder(owner.container.customerApiProvider.get())
                    val itemDao = owner.container.databaseProvider.get().getItemDao()
                    Preconditions.checkNotNullFromProvides(itemDao)
                    val reportDao = owner.container.databaseProvider.get().getReportDao()
                    Preconditions.checkNotNullFromProvides(reportDao)
                    val invoiceDao = owner.container.databaseProvider.get().getInvoiceDao()
                    Preconditions.checkNotNullFromProvides(invoiceDao)
                    val customerDao = AppComponent2.provideInvoiceDao(owner.container)
                    val syncStatusDao = AppComponent2.provideCurrencyDao(owner.container)
                    val settingsDao = owner.container.databaseProvider.get().getSettingsDao()
                    Preconditions.checkNotNullFromProvides(settingsDao)
                    val dispatcher = Dispatchers.IO
                    Preconditions.checkNotNullFromProvides(dispatcher)
                    val local = CustomerLocalDataSource(itemDao, reportDao, invoiceDao, customerDao, syncStatusDao, settingsDao, dispatcher)
                    RemoteDataSource(local, remoteHolder) as T
                }
                6 -> {
                    // createSyncUseCase builds a new ItemRepositoryImpl on each call, so ids 6, 8
                    // and 14 each get their own repository rather than a shared one.
                    TaxSettingsViewModel(createSyncUseCase(owner), container.preferenceStoreProvider.get(), owner.savedState) as T
                }
                7 -> {
                    CustomerListViewModel(owner.customerRepositoryProvider.get(), owner.savedState) as T
                }
                8 -> {
                    EditItemViewModel(createSyncUseCase(owner), container.preferenceStoreProvider.get(), owner.savedState) as T
                }
                9 -> {
                    InvoiceCreationViewModel(owner.invoiceRepositoryProvider.get(), container.preferenceStoreProvider.get(), owner.savedState) as T
                }
                10 -> {
                    // The invoice-creation API is created from Retrofit, and its local sources
                    // combine the expense and user DAOs with the DAO from provideCurrencyDao.
                    val remoteHolder = InvoiceCreationRemoteHolder(owner.container.retrofitProvider.get().create(InvoiceCreationRemoteDataSource::class.java))
                    val expenseDao = owner.container.databaseProvider.get().getExpenseDao()
                    Preconditions.checkNotNullFromProvides(expenseDao)
                    val stateDao = AppComponent2.provideCurrencyDao(owner.container)
                    val userDao = owner.container.databaseProvider.get().getUserDao()
                    Preconditions.checkNotNullFromProvides(userDao)
                    val dispatcher = Dispatchers.IO
                    Preconditions.checkNotNullFromProvides(dispatcher)
                    val dataSources = InvoiceCreationDataSources(expenseDao, stateDao, userDao, dispatcher)
                    InvoiceRemoteSource(remoteHolder, dataSources) as T
                }
                11 -> {
                    InvoiceDetailsViewModel(owner.invoiceDetailsRepositoryProvider.get(), container.preferenceStoreProvider.get(), owner.savedState) as T
                }
                12 -> {
                    // Each get() creates a new downloader and a new local source via
                    // createTransactionUseCase; the DoubleCheck wrapper on field
                    // invoiceDetailsRepositoryProvider is what makes the result shared.
                    val downloader = AttachmentDownloader(owner.container.invoiceApiProvider.get())
                    val local = owner.createTransactionUseCase()
                    val preferenceRepository = container.preferenceStoreProvider.get()
                    InvoiceRemoteRepo(local, preferenceRepository, downloader) as T
                }
                13 -> {
                    // Builds its own InvoiceRemoteRepo the same way id 12 does instead of reading
                    // invoiceDetailsRepositoryProvider, so the list view model holds a separate
                    // instance from the one the details view model uses.
                    val downloader = AttachmentDownloader(owner.container.invoiceApiProvider.get())
                    val local = owner.createTransactionUseCase()
                    val preferenceRepository = owner.container.preferenceStoreProvider.get()
                    val remote = InvoiceRemoteRepo(local, preferenceRepository, downloader)
                    InvoiceListViewModel(remote, owner.savedState) as T
                }
                14 -> {
                    ItemsListViewModel(createSyncUseCase(owner), container.preferenceStoreProvider.get(), owner.savedState) as T
                }
                15 -> {
                    // The local names do not match their contents: preferenceRepository holds the
                    // local data source and error holds the preference store. The constructor
                    // order still matches id 3, but this MainViewModel gets a new LoginError, not
                    // the cached one shared by ids 2, 16, 17 and 18.
                    val local = RemoteDataSourceHolder(owner.container.organizationApiProvider.get())
                    val preferenceRepository = owner.container.localDataSourceProvider.get()
                    val error = owner.container.preferenceStoreProvider.get()
                    MainViewModel(LoginError(local, preferenceRepository, error), container.preferenceStoreProvider.get(), owner.savedState) as T
                }
                16 -> {
                    // Ids 16, 17 and 18 share the cached org repository and take no
                    // SavedStateHandle.
                    CalleToViewModel(owner.organizationLocalRepositoryProvider.get(), container.preferenceStoreProvider.get()) as T
                }
                17 -> {
                    SettingsViewModel(owner.organizationLocalRepositoryProvider.get(), container.preferenceStoreProvider.get()) as T
                }
                18 -> {
                    SignupViewModel(owner.organizationLocalRepositoryProvider.get(), container.preferenceStoreProvider.get()) as T
                }
                else -> throw AssertionError(id)
            }
        }
    }

    class KeyHolder {
        companion object {
            const val VALUE = 0
        }
    }

    companion object {
        /**
         * Called once per get() for ids 6, 8 and 14; it reads the item API and three DAOs from the
         * container, null-checks only the credit-note DAO and the dispatcher, and returns a new
         * repository each time.
         */
        @JvmStatic
        fun createSyncUseCase(component: AppComponent3): ItemRepositoryImpl {
            val container = component.container
            val holder = LocalDataSource(container.itemApiProvider.get())
            val dao = container.databaseProvider.get().getCreditNoteDao()
            Preconditions.checkNotNullFromProvides(dao)
            val secondDao = AppComponent2.provideCurrencyDao(container)
            val firstDao = AppComponent2.provideInvoiceDao(container)
            val dispatcher = Dispatchers.IO
            Preconditions.checkNotNullFromProvides(dispatcher)
            val local = ItemBatchProcessor(dao, secondDao, firstDao, dispatcher)
            return ItemRepositoryImpl(local, holder)
        }
    }

    /**
     * Builds a new invoice-details local source on every call from the estimate DAO and the DAO
     * from provideInvoiceDao; ids 12 and 13 each call it separately.
     */
    fun createTransactionUseCase(): InvoiceDetailsLocalDataSourceImpl {
        val dao = container.databaseProvider.get().getEstimateDao()
        Preconditions.checkNotNullFromProvides(dao)
        val firstDao = AppComponent2.provideInvoiceDao(container)
        val dispatcher = Dispatchers.IO
        Preconditions.checkNotNullFromProvides(dispatcher)
        return InvoiceDetailsLocalDataSourceImpl(dao, firstDao, dispatcher)
    }

}
