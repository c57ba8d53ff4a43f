/*
 * One callable class serves three callbacks, chosen by $kind. Kind 0 composes
 * PaymentDetailsSection for an invoice, kind 1 composes ExemptionReasonField for an item, and any
 * other kind handles a date-format pick for business details. The two-argument constructor fixes
 * kind 2, while the four-argument one takes kind last and ignores its unused Int.
 */
package app.invoice.create

import androidx.compose.runtime.k_2
import androidx.compose.runtime.r4_2
import androidx.compose.runtime.v2_2
import androidx.compose.runtime.y1_2
import core.viewmodel.BaseViewModel
import app.form.state.FormEvent
import app.item.create.AddEditItemUiState
import app.item.create.ExemptionReasonField
import app.item.create.TaxSettingsViewModel
import app.organization.DateFormatDetails
import orgprofile.BusinessDetailsViewModel
import java.io.Serializable

class ContentLambda2 private constructor(
    private val `$kind`: Int,
    private val `$viewModel`: BaseViewModel,
    private val `$details`: Any,
) : (Any?, Any?) -> Unit {

    constructor(viewModel: BusinessDetailsViewModel, dateFormats: y1_2<*>) : this(2, viewModel, dateFormats)

    constructor(viewModel: BaseViewModel, details: Serializable, unused: Int, kind: Int) :
        this(kind, viewModel, details)

    override fun invoke(p1: Any?, p2: Any?) {
        when (`$kind`) {
            0 -> {
                // These casts throw ClassCastException if the stored view model or details do not
                // match the kind; p2 is ignored in this kind and in kind 1.
                val `$details` = `$details` as AddEditInvoiceUiState
                val `$composer` = p1 as k_2
                PaymentDetailsSection(
                    `$viewModel` as InvoiceViewModel, `$details`, `$composer`, v2_2.a(
                        73
                    )
                )
            }
            1 -> {
                val `$details` = `$details` as AddEditItemUiState
                val `$composer` = p1 as k_2
                ExemptionReasonField(
                    `$viewModel` as TaxSettingsViewModel, `$details`, `$composer`, v2_2.a(
                        73
                    )
                )
            }
            else -> {
                val ufStore: r4_2<*> = `$details` as y1_2<*>
                val index = p1 as Int
                val event = p2 as String
                val selectedFormatItem =
                    (ufStore.value as List<DateFormatDetails?>?)?.get(index)
                // A null item or any group other than "long" gives showSeparator true; only the
                // "long" group turns the separator off.
                val isSelectedFormatGroupLong =
                    selectedFormatItem?.group == "long"
                (`$viewModel` as BusinessDetailsViewModel).reduceAction(
                    FormEvent.DateFormatChanged(
                        format = event,
                        position = index,
                        showSeparator = isSelectedFormatGroupLong.not()
                    )
                )
            }
        }
    }
}
