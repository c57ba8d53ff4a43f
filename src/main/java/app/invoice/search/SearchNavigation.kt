/*
 * Picks a destination for a search module key and logs a create analytics event when no id is
 * given. The event's action shows whether search text was typed, and its label names the source
 * list. Customer and item lists get an optional query string built from the id and the URL-encoded
 * text, while "invoice" opens the create-invoice screen.
 */
package app.invoice.search

import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.navOptions
import app.invoice.search.SearchRoutes as Screen
import app.settings.ui.AppticsHelper
import util.isNotNullNorEmpty

fun navigateToModule(
    navController: NavController,
    module: String,
    id: String? = null,
    searchText: String? = null
) {
    // A non-blank id means a record is being opened, so the analytics below are skipped; null,
    // empty or whitespace ids count as new.
    val alreadyExists = !(id.isNullOrBlank())
    if (!alreadyExists) {
      val event: Pair<String,String> =
           if(!searchText.isNullOrBlank()){
               when (module) {
                   "customer_auto_complete" -> Pair( "create_after_search" ,"customer_autocomplete")
                   "contacts" -> Pair("create_after_search","customer_list")
                   "items" -> Pair("create_after_search","item_list")
                   "item_auto_complete" -> Pair("create_after_search","item_autocomplete")
                   else -> Pair("create_after_search","invoice_list")
               }
            }else{
                when (module) {
                    "customer_auto_complete" -> Pair( "create_before_search" ,"customer_autocomplete")
                    "contacts" -> Pair( "create_before_search" ,"customer_list")
                    "items" -> Pair( "create_before_search" ,"item_list")
                    "item_auto_complete" -> Pair( "create_before_search" ,"item_autocomplete")
                    else -> Pair( "create_before_search" ,"invoice_list")
                }
            }

            val data = HashMap<String,String>()
            // The text is attached only when this check passes; otherwise the event is sent with
            // an empty map.
            if(searchText.isNotNullNorEmpty()) {
                data["Search Text"] = searchText.orEmpty()
            }
         AppticsHelper.logAnalyticsEvent(event.first,event.second,data)
   }

    when (module) {
        "contacts", "customer_auto_complete" -> {
            var route = Screen.CustomerListScreen.route

            var queryParams = ""
            // Any non-null id is appended, even a blank one, and it is not URL-encoded; id "42"
            // with text "a b" gives "?contact_id=42&search_text=a%20b".
            if(id != null)
                queryParams = queryParams + "contact_id=${id}"

            if(searchText.isNotNullNorEmpty()){
                // The separator follows only an earlier parameter, so text alone yields
                // "?search_text=..." with no leading ampersand.
                if(queryParams.isNotBlank())
                    queryParams += "&"
                queryParams += "search_text=${Uri.encode(searchText)}"
            }

            // With neither id nor text, the bare route is used without a question mark.
            if(queryParams.isNotNullNorEmpty())
            {
                route = "$route?$queryParams"
            }
            navController.navigate(route)
        }

        "items", "item_auto_complete" -> {
            var route = Screen.ItemListScreen.route
            var queryParams = ""

            if(id != null)
                queryParams = "item_id=${id}"

            if(searchText.isNotNullNorEmpty()){
                if(queryParams.isNotBlank())
                    queryParams += "&"
                queryParams += "search_text=${Uri.encode(searchText)}"
            }

            if(queryParams.isNotNullNorEmpty())
            {
                route = "$route?$queryParams"
            }
            navController.navigate(route)
        }

        "invoice" -> {
            // Navigate to Create Invoice Screen with NavOptions
            navController.navigate(
                Screen.CreateInvoiceScreen.route,
                navOptions {
                    // This is the builder block's only statement, so it runs while navOptions
                    // builds, before navigate is called.
                    FormActions(navController = navController).addFormEntryId(null)
                }
            )
        }

        else -> {
            // Unrecognised modules fall back to the customer list with the contact_id key.
            var route = Screen.CustomerListScreen.route
            var queryParams = ""

            if(id != null)
                queryParams = "contact_id=${id}"

            if(searchText.isNotNullNorEmpty()){
                if(queryParams.isNotBlank())
                    queryParams += "&"
                queryParams += "search_text=${Uri.encode(searchText)}"
            }
            if(queryParams.isNotNullNorEmpty())
            {

                route = "$route?$queryParams"
            }
            navController.navigate(route)
        }
    }
}
