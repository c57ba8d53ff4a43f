/*
 * Builds and caches the app-wide dependencies: the network stack, the Room database, local storage
 * and the worker factory. Each provider field wraps a ServiceProvider with an integer id, and its
 * get() runs the matching branch to build that object. The network objects form a chain: each API
 * provider asks the Retrofit provider, which asks the OkHttp client provider. The database
 * provider feeds the local data source and the two companion DAO helpers. The init block must
 * assign every field before any get() runs, because the branches read the other fields when get()
 * is called.
 */
package app.di

import android.content.Context
import androidx.hilt.work.WorkerAssistedFactory
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory
import androidx.room.Room
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.zoho.AppDelegate
import com.zoho.apptics.analytics.AppticsApiTrackingInterceptor
import com.zoho.invoicelite.core.database.InvoiceLiteDatabase
import com.zoho.invoicelite.core.workmanager.MicsFeatureTrackingWorker
import app.customer.remote.CustomerApi
import app.invoice.dao.StateDao as CurrencyDao
import app.invoice.dao.CustomerDao as InvoiceDao
import app.invoice.details3.InvoiceApi
import item.ItemApi
import java.util.Collections
import java.util.Objects
import java.util.concurrent.TimeUnit
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.SingleCheck
import kotlinx.coroutines.Dispatchers
import app.invoice.data.OrganizationLocalDataSource as LocalDataSource
import app.invoice.data.OrganizationLocalDataSourceImpl as LocalDataSourceImpl
import app.network.RetrofitRequestInterceptor as ApiInterceptor
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import app.organization.remote.OrganizationApi
import app.preferences.PreferenceRepository as PreferenceStore
import app.preferences.InvoicePreferences as PreferenceStoreImpl
import settings.SettingsApi
import tracking.TrackingApi
import dagger.hilt.android.internal.modules.ApplicationContextModule
import user.UserApi

/**
 * appModule supplies the application context that ids 6 and 9 pass to Room and to the preference
 * store.
 */
class AppComponent2(val appModule: ApplicationContextModule) : InitModuleBase() {
  /**
   * Alias of this, passed to each FetchDataComponent so that component shares these providers.
   */
  val component: AppComponent2 = this
  val loggingInterceptorProvider: Provider<HttpLoggingInterceptor>
  val okHttpClientProvider: Provider<OkHttpClient>
  val retrofitProvider: Provider<Retrofit>
  val trackingApiProvider: Provider<TrackingApi>
  val workerFactoryProvider: Provider<Any>
  val organizationApiProvider: Provider<OrganizationApi>
  val databaseProvider: Provider<InvoiceLiteDatabase>
  val invoiceApiProvider: Provider<InvoiceApi>
  val localDataSourceProvider: Provider<LocalDataSource>
  val preferenceStoreProvider: Provider<PreferenceStore>
  val customerApiProvider: Provider<CustomerApi>
  val itemApiProvider: Provider<ItemApi>
  val settingsApiProvider: Provider<SettingsApi>
  val userApiProvider: Provider<UserApi>

  init {
    // DoubleCheck builds the object on the first get() and returns that same instance on every
    // later call, so each of these dependencies exists once per component.
    loggingInterceptorProvider = DoubleCheck.provider(ServiceProvider(this, 4))
    okHttpClientProvider = DoubleCheck.provider(ServiceProvider(this, 3))
    retrofitProvider = DoubleCheck.provider(ServiceProvider(this, 2))
    trackingApiProvider = DoubleCheck.provider(ServiceProvider(this, 1))
    // The worker factory is created at most once
    val workerCreator = ServiceProvider<Any>(this, 0)
    workerFactoryProvider = SingleCheck.provider(workerCreator)
    organizationApiProvider = DoubleCheck.provider(ServiceProvider(this, 5))
    databaseProvider = DoubleCheck.provider(ServiceProvider(this, 6))
    invoiceApiProvider = DoubleCheck.provider(ServiceProvider(this, 7))
    localDataSourceProvider = DoubleCheck.provider(ServiceProvider(this, 8))
    preferenceStoreProvider = DoubleCheck.provider(ServiceProvider(this, 9))
    customerApiProvider = DoubleCheck.provider(ServiceProvider(this, 10))
    itemApiProvider = DoubleCheck.provider(ServiceProvider(this, 11))
    settingsApiProvider = DoubleCheck.provider(ServiceProvider(this, 12))
    userApiProvider = DoubleCheck.provider(ServiceProvider(this, 13))
  }

  /**
   * Each call returns a new FetchDataComponent, but all of them draw on this component's cached
   * providers.
   */
  override fun retainedComponentBuilder(): FetchDataComponent {
    return FetchDataComponent(component)
  }

  override fun inject(appDelegate: AppDelegate) {
    // The key is the worker's fully qualified class name, and it must match the name the factory
    // is asked to create. A worker under any other name has no entry in this one-entry map.
    val map =
      Collections.singletonMap(
        "com.zoho.invoicelite.core.workmanager.MicsFeatureTrackingWorker",
        workerFactoryProvider,
      )
    // The cast is needed because the field is typed Provider<Any>, while the factory expects
    // providers of worker factories.
    @Suppress("UNCHECKED_CAST")
    appDelegate.workerFactory = WorkerFactoryModule_ProvideFactoryFactory.provideFactory(map as Map<String, javax.inject.Provider<WorkerAssistedFactory<out ListenableWorker>>>)
  }

  // Builds the dependency that belongs to the given id
  class ServiceProvider<T>(val component: AppComponent2, val id: Int) : Provider<T> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): T {
      val component = this.component
      val id = this.id
      // The ids match the numbers given in init. Any other id throws AssertionError.
      when (id) {
        0 -> {
          return object : WorkerAssistedFactory<MicsFeatureTrackingWorker> {
            override fun create(context: Context, parameters: WorkerParameters): MicsFeatureTrackingWorker {
              // The tracking API is looked up each time a worker is created, but its provider is
              // cached, so every worker receives the same instance.
              return MicsFeatureTrackingWorker(context, parameters, this@ServiceProvider.component.trackingApiProvider.get())
            }
          } as T
        }
        1 -> {
          val retrofit = component.retrofitProvider.get()
          val api = retrofit.create(TrackingApi::class.java)
          return api as T
        }
        2 -> {
          val client = component.okHttpClientProvider.get()
          // The base URL comes from a system property, with a built-in default when the property
          // is unset. toHttpUrl throws IllegalArgumentException on a malformed URL.
          val url = (System.getProperty("invoice.api.url") ?: "https://invoice.example/api/v3/").toHttpUrl()
          Objects.requireNonNull(url, "baseUrl == null")
          val pathSegments = url.pathSegments
          // A URL ending in a slash has an empty last path segment. For example, "/api/v3/" gives
          // [api, v3, ""] and passes, while "/api/v3" ends in "v3" and throws.
          if ("" != pathSegments[pathSegments.size - 1]) {
            val message = "baseUrl must end in /: $url"
            throw IllegalArgumentException(message)
          }
          // Gson is used with default settings; because the Retrofit provider is cached, this runs
          // only once.
          val gson = Gson()
          return Retrofit.Builder().client(client).baseUrl(url)
            .addConverterFactory(GsonConverterFactory.create(gson)).build() as T
        }
        3 -> {
          val interceptor = component.loggingInterceptorProvider.get()
          val apiInterceptor = ApiInterceptor()
          // OkHttp runs application interceptors in the order they are added, so ApiInterceptor
          // sees each request before the tracking interceptor does. Failed connections are not
          // retried, and no HTTP cache is used.
          val builder =
            OkHttpClient.Builder()
              .addInterceptor(apiInterceptor)
              .addInterceptor(AppticsApiTrackingInterceptor())
              .retryOnConnectionFailure(false)
              .cache(null)
          val unit = TimeUnit.MINUTES
          // Read, connect and write timeouts are each set to three minutes.
          val client = builder.readTimeout(3L, unit).connectTimeout(3L, unit).writeTimeout(3L, unit).build()
          Preconditions.checkNotNullFromProvides(client)
          return client as T
        }
        4 -> {
          // BODY level logs request and response lines, headers and full bodies.
          val interceptor = HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)
          Preconditions.checkNotNullFromProvides(interceptor)
          return interceptor as T
        }
        5 -> {
          val retrofit = component.retrofitProvider.get()
          val api = retrofit.create(OrganizationApi::class.java)
          return api as T
        }
        6 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule)
          // All data lives in the single file "InvoiceLite.db" in the app's database directory.
          val builder = Room.databaseBuilder(context, InvoiceLiteDatabase::class.java, "InvoiceLite.db")
          // If the schema version changes without a matching migration, Room drops and recreates
          // the tables instead of failing, so stored data is lost.
          builder.fallbackToDestructiveMigration()
          return builder.build() as T
        }
        7 -> {
          val retrofit = component.retrofitProvider.get()
          val api = retrofit.create(InvoiceApi::class.java)
          return api as T
        }
        8 -> {
          val database = component.databaseProvider.get()
          // Dispatchers.IO is passed so the data source can move its database work off the
          // caller's thread.
          val dispatcher = Dispatchers.IO
          Preconditions.checkNotNullFromProvides(dispatcher)
          return LocalDataSourceImpl(database, dispatcher) as T
        }
        9 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule)
          // The application context must be a BaseApplication; any other type throws
          // ClassCastException here.
          return PreferenceStoreImpl(context as BaseApplication) as T
        }
        10 -> {
          val retrofit = component.retrofitProvider.get()
          val api = retrofit.create(CustomerApi::class.java)
          return api as T
        }
        11 -> {
          val retrofit = component.retrofitProvider.get()
          val api = retrofit.create(ItemApi::class.java)
          return api as T
        }
        12 -> {
          val retrofit = component.retrofitProvider.get()
          val api = retrofit.create(SettingsApi::class.java)
          return api as T
        }
        13 -> {
          val retrofit = component.retrofitProvider.get()
          val api = retrofit.create(UserApi::class.java)
          return api as T
        }
        else -> throw AssertionError(id)
      }
    }
  }

  companion object {
    @JvmStatic
    fun provideCurrencyDao(component: AppComponent2): CurrencyDao {
      val database = component.databaseProvider.get()
      val currencyDao = database.currencyDao
      Preconditions.checkNotNullFromProvides(currencyDao)
      return currencyDao
    }

    @JvmStatic
    fun provideInvoiceDao(component: AppComponent2): InvoiceDao {
      val database = component.databaseProvider.get()
      // Uses the same database instance as provideCurrencyDao, so both DAOs share one Room
      // connection pool.
      val invoiceDao = database.recurringDao
      Preconditions.checkNotNullFromProvides(invoiceDao)
      return invoiceDao
    }
  }
}
