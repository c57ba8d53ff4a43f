/*
 * Returns a suspend block that fetches currencies from the view model's repository.
 */
package orgprofile

fun BusinessDetailsViewModel.getAllCurrenciesTask(): suspend () -> Any? = {
    repository.getCurrencies()
}
