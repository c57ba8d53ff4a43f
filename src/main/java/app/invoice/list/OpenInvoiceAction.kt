/*
 * Click action for one invoice row: invoking it appends the invoice id and is_from_creation=false
 * as query arguments to the details screen route and navigates there. For example, invoice id 42
 * gives the route followed by "?invoice_id=42&is_from_creation=false".
 */
package app.invoice.list

import androidx.navigation.NavController
import app.invoice.InvoiceDetails
import app.navigation.Screen
import app.settings.ui.NumberFormatUtil.isNotBlankString as isValidText

class OpenInvoiceAction(val navController: NavController, val invoice: InvoiceDetails):()->Unit {
    override fun invoke() {
        val screen = Screen.InvoiceDetailsScreen.instance
        val invoiceId = invoice.invoiceId
        isValidText("invoice_id=$invoiceId")
        val arguments = "invoice_id=$invoiceId" + "&is_from_creation=false"
        val route = if (isValidText(arguments)) screen.route + "?" + arguments else screen.route
        navController.navigate(route)
    }
}
