package app.di

import android.content.Context
import androidx.work.WorkerParameters
import com.zoho.AppDelegate
import com.zoho.apptics.analytics.AppticsApiTrackingInterceptor
import com.zoho.invoicelite.core.database.InvoiceLiteDatabase
import com.zoho.invoicelite.core.workmanager.MicsFeatureTrackingWorker
import app.customer.remote.CustomerApi
import dao.CurrencyDao
import dao.InvoiceDao
import app.invoice.details3.InvoiceApi
import item.ItemApi
import java.util.Collections
import java.util.Objects
import java.util.concurrent.TimeUnit
import li.d0_2
import li.l0_2
import local.LocalDataSource
import local.LocalDataSourceImpl
import network.ApiInterceptor
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import app.organization.remote.OrganizationApi
import app.preferences.PreferenceRepository as PreferenceStore
import app.preferences.InvoicePreferences as PreferenceStoreImpl
import settings.SettingsApi
import tracking.TrackingApi
import app.animation.t2_2
import user.UserApi
import zh.t0_2

/**
 * Holds one provider per dependency. Each wraps a ServiceProvider whose id selects a branch in
 * ServiceProvider.get(), so ids 0 to 13 must stay in step with those branches.
 */
class AppComponent2(val appModule: t2_2) : InitModuleBase() {
  val component: AppComponent2 = this
  val loggingInterceptorProvider: ah.e_2<HttpLoggingInterceptor>
  val okHttpClientProvider: ah.e_2<OkHttpClient>
  val retrofitProvider: ah.e_2<l0_2>
  val trackingApiProvider: ah.e_2<TrackingApi>
  val workerFactoryProvider: ah.e_2<Any>
  val organizationApiProvider: ah.e_2<OrganizationApi>
  val databaseProvider: ah.e_2<InvoiceLiteDatabase>
  val invoiceApiProvider: ah.e_2<InvoiceApi>
  val localDataSourceProvider: ah.e_2<LocalDataSource>
  val preferenceStoreProvider: ah.e_2<PreferenceStore>
  val customerApiProvider: ah.e_2<CustomerApi>
  val itemApiProvider: ah.e_2<ItemApi>
  val settingsApiProvider: ah.e_2<SettingsApi>
  val userApiProvider: ah.e_2<UserApi>

  /**
   * Providers read this component's fields only when get() runs, so assignment order here does not
   * matter, but a get() before init finishes would see unassigned fields.
   */
  init {
    loggingInterceptorProvider = ah.a_2.a(ServiceProvider(this, 4))
    okHttpClientProvider = ah.a_2.a(ServiceProvider(this, 3))
    retrofitProvider = ah.a_2.a(ServiceProvider(this, 2))
    trackingApiProvider = ah.a_2.a(ServiceProvider(this, 1))
    // The worker factory is created at most once
    val workerCreator = ServiceProvider<Any>(this, 0)
    val singleCheck = ah.f_2<Any>()
    singleCheck.b = ah.f_2.c
    singleCheck.a = workerCreator
    workerFactoryProvider = singleCheck
    organizationApiProvider = ah.a_2.a(ServiceProvider(this, 5))
    databaseProvider = ah.a_2.a(ServiceProvider(this, 6))
    invoiceApiProvider = ah.a_2.a(ServiceProvider(this, 7))
    localDataSourceProvider = ah.a_2.a(ServiceProvider(this, 8))
    preferenceStoreProvider = ah.a_2.a(ServiceProvider(this, 9))
    customerApiProvider = ah.a_2.a(ServiceProvider(this, 10))
    itemApiProvider = ah.a_2.a(ServiceProvider(this, 11))
    settingsApiProvider = ah.a_2.a(ServiceProvider(this, 12))
    userApiProvider = ah.a_2.a(ServiceProvider(this, 13))
  }

  /**
   * Each call builds a new FetchDataComponent over this same component.
   */
  override fun providerMethod(): FetchDataComponent {
    return FetchDataComponent(component)
  }

  override fun workerComponent(appDelegate: AppDelegate) {
    // The key must stay equal to MicsFeatureTrackingWorker's fully qualified name; this map holds
    // exactly one entry.
    val map =
      Collections.singletonMap(
        "com.zoho.invoicelite.core.workmanager.MicsFeatureTrackingWorker",
        workerFactoryProvider,
      )
    appDelegate.workerFactory = i5.a_2(map)
  }

  // Builds the dependency that belongs to the given id
  class ServiceProvider<T>(val component: AppComponent2, val id: Int) : ah.e_2<T> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): T {
      val component = this.component
      val id = this.id
      when (id) {
        0 -> {
          return object : i5.b_2<MicsFeatureTrackingWorker> {
            override fun a(context: Context, parameters: WorkerParameters): MicsFeatureTrackingWorker {
              // The tracking API is taken from its provider each time a worker is created, not
              // when the factory is built.
              return MicsFeatureTrackingWorker(context, parameters, this@ServiceProvider.component.trackingApiProvider.get())
            }
          } as T
        }
        // Like branches 5, 7 and 10 to 13, this builds from retrofitProvider, so it shares the
        // client and base URL set up in branch 2.
        1 -> {
          val retrofit = component.retrofitProvider.get()
          val api = retrofit.b(TrackingApi::class.java)
          return api as T
        }
        2 -> {
          val client = component.okHttpClientProvider.get()
          val converterFactories = ArrayList<Any?>()
          val callAdapterFactories = ArrayList<Any?>()
          val url = "https://invoice.example/api/v3/".toHttpUrl()
          Objects.requireNonNull(url, "baseUrl == null")
          val pathSegments = url.pathSegments
          if ("" != pathSegments[pathSegments.size - 1]) {
            val message = "baseUrl must end in /: $url"
            throw IllegalArgumentException(message)
          }
          val gson = cc.i_2()
          converterFactories.add(mi.a_2(gson))
          val executor = d0_2.a
          val platform = d0_2.c
          // No call adapters are added above, so this list ends up holding only the platform
          // defaults.
          val allCallAdapterFactories = ArrayList<Any?>(callAdapterFactories)
          val defaultCallAdapterFactories = platform.a(executor)
          allCallAdapterFactories.addAll(defaultCallAdapterFactories)
          val defaultConverterFactories = platform.b()
          val size = defaultConverterFactories.size
          // Exact size of the list below: li.b_2(), then the Gson converter, then the platform
          // defaults, e.g. 1 + 1 + 2 = 4.
          val capacity = converterFactories.size + 1 + size
          val allConverterFactories = ArrayList<Any?>(capacity)
          allConverterFactories.add(li.b_2())
          allConverterFactories.addAll(converterFactories)
          allConverterFactories.addAll(defaultConverterFactories)
          // Both lists are made unmodifiable before they are passed to l0_2.
          val finalConverterFactories = Collections.unmodifiableList(allConverterFactories)
          val finalCallAdapterFactories = Collections.unmodifiableList(allCallAdapterFactories)
          defaultCallAdapterFactories.size
          return l0_2(client, url, finalConverterFactories, finalCallAdapterFactories) as T
        }
        3 -> {
          val interceptor = component.loggingInterceptorProvider.get()
          val apiInterceptor = ApiInterceptor()
          val builder =
            OkHttpClient.Builder()
              .addInterceptor(apiInterceptor)
              .addInterceptor(AppticsApiTrackingInterceptor())
              .retryOnConnectionFailure(false)
              .cache(null)
          val unit = TimeUnit.MINUTES
          // Read, connect and write timeouts are all three minutes.
          val client = builder.readTimeout(3L, unit).connectTimeout(3L, unit).writeTimeout(3L, unit).build()
          ah.d_2.a(client)
          return client as T
        }
        4 -> {
          val interceptor = HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)
          ah.d_2.a(interceptor)
          return interceptor as T
        }
        5 -> {
          val retrofit = component.retrofitProvider.get()
          val api = retrofit.b(OrganizationApi::class.java)
          return api as T
        }
        6 -> {
          val builder = x5.m_2.a(component.appModule.a, InvoiceLiteDatabase::class.java, "InvoiceLite.db")
          builder.l_3 = false
          builder.m_3 = true
          return builder.b() as T
        }
        7 -> {
          val retrofit = component.retrofitProvider.get()
          val api = retrofit.b(InvoiceApi::class.java)
          return api as T
        }
        8 -> {
          val database = component.databaseProvider.get()
          val dispatcher = t0_2.b
          ah.d_2.a(dispatcher)
          return LocalDataSourceImpl(database, dispatcher) as T
        }
        9 -> {
          val context = component.appModule.a
          return PreferenceStoreImpl(context) as T
        }
        10 -> {
          val retrofit = component.retrofitProvider.get()
          val api = retrofit.b(CustomerApi::class.java)
          return api as T
        }
        11 -> {
          val retrofit = component.retrofitProvider.get()
          val api = retrofit.b(ItemApi::class.java)
          return api as T
        }
        12 -> {
          val retrofit = component.retrofitProvider.get()
          val api = retrofit.b(SettingsApi::class.java)
          return api as T
        }
        13 -> {
          val retrofit = component.retrofitProvider.get()
          val api = retrofit.b(UserApi::class.java)
          return api as T
        }
        else -> throw AssertionError(id)
      }
    }
  }

  companion object {
    @JvmStatic
    fun provideCurrencyDao(component: AppComponent2): CurrencyDao {
      // Each call asks databaseProvider for the database and then takes the DAO from it; no DAO is
      // kept here.
      val database = component.databaseProvider.get()
      val currencyDao = database.currencyDao()
      ah.d_2.a(currencyDao)
      return currencyDao
    }

    @JvmStatic
    fun provideInvoiceDao(component: AppComponent2): InvoiceDao {
      val database = component.databaseProvider.get()
      val invoiceDao = database.invoiceDao()
      ah.d_2.a(invoiceDao)
      return invoiceDao
    }
  }
}
