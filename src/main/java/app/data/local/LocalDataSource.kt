package app.data.local

import item.ItemApi

/**
 * Whatever its name says, this holds the item API that the item coroutines of app/items/remote
 * call; the app's component builds it with the API from its Retrofit provider.
 */
class LocalDataSource(val apiService: ItemApi)
