/*
 * Fills the lazy list scope with the header item, then the per-index invoice lambda together with
 * invoiceList.d() and g0_2.e, then the bottom spacer, in that order. Each part is wrapped by
 * z0.e_2 with its own integer key.
 */
package app.invoice.list

import androidx.navigation.e_2
import app.invoice.InvoiceDetails
import lazylist.g0_2

class InvoiceListLazyColumnContent(
    private val invoiceList: u5.a_2<InvoiceDetails>,
    private val content: InvoiceListHeaderContent,
    private val navController: e_2
) : (d0.h_2) -> Unit {
    override fun invoke(lazyListScope: d0.h_2) {
        lazyListScope.a(
            z0.e_2(39450826, InvoiceHeaderItem(content), true)
        )
        // The per-index lambda reads rows from the same invoiceList passed here.
        lazyListScope.b(
            invoiceList.d(),
            g0_2.e,
            z0.e_2(-1278583908, InvoiceItemsLambda(invoiceList, navController), true)
        )
        lazyListScope.a(
            z0.e_2(-1124312891, BottomSpacerItem(), true)
        )
    }
}
