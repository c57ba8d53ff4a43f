/*
 * Handles a tap on one row of a currency list. It reads the row at the stored index and logs
 * analytics unless that index is 0. It then tells the view model which currency was chosen and
 * runs onSelected last. The chosen string is looked up again in currencyCodes, so the shown list
 * and the code list must use the same strings.
 */
package app.promotion;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import app.invoice.events.TransactionEvent;
import app.settings.ui.AppticsHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import ui.transaction.TransactionViewModel;

import java.util.ArrayList;
import java.util.HashMap;

public final class CurrencySelectAction implements Function0<Unit> {
    public final SnapshotStateList<String> currencies;
    public final int index;
    public final TransactionViewModel viewModel;
    public final ArrayList<String> currencyCodes;
    public final Function0<Unit> onSelected;
    public final androidx.compose.runtime.MutableState<String> searchText;

    public CurrencySelectAction(
            SnapshotStateList<String> snapshotStateList,
            int i,
            TransactionViewModel transactionViewModel,
            ArrayList<String> arrayList,
            Function0<Unit> function0,
            androidx.compose.runtime.MutableState<String> searchText) {
        this.currencies = snapshotStateList;
        this.index = i;
        this.viewModel = transactionViewModel;
        this.currencyCodes = arrayList;
        this.onSelected = function0;
        this.searchText = searchText;
    }

    @Override
    public final Unit invoke() {
        String str = this.currencies.get(this.index);
        // Row 0 logs nothing. Any other row logs currency_changed, and also a search event when
        // the search text is not blank.
        if (this.index != 0) {
            HashMap map = new HashMap();
            map.put("Selected currency", str);
            AppticsHelper.logAnalyticsEvent("currency_changed", "currency_list", map);
            androidx.compose.runtime.MutableState<String> search = this.searchText;
            // The same map is reused, so search_currency carries both the selected currency and
            // the search text. A search of only spaces counts as blank and adds no event.
            if (!StringsKt.isBlank(search.getValue())) {
                map.put("Search text", search.getValue());
                AppticsHelper.logAnalyticsEvent("search_currency", "currency_list", map);
            }
        }

        // The event carries the position in currencyCodes, not the list index, and indexOf gives
        // -1 when str is absent there. For example, index 1 with currencies [x, "EUR"] and codes
        // ["USD", "EUR"] sends 1.
        this.viewModel.onMainScreenEvent(new TransactionEvent.CurrencyChanged(this.currencyCodes.indexOf(str)));
        this.onSelected.invoke();
        return Unit.INSTANCE;
    }
}
