/*
 * Holds the route strings for navigation destinations. The base class stores one immutable route
 * and returns it from getPath. Each nested final subclass adds a public static instance built with
 * its own fixed route string. Callers reach a destination through that instance's route, so the
 * string, not the class name, is what gets registered and matched. Each instance is created when
 * its nested class is first initialised, following Java's class-loading rules, not when Screen
 * itself loads.
 */
package app.navigation;

public class Screen {
    /**
     * Assigned once in the constructor and never reassigned. The string is stored exactly as
     * passed, so a null or empty route is kept without any check.
     */
    public final String route;
    /**
     * Public, so objects with any route string can be made alongside the shared instances.
     */
    public Screen(String str) {
        this.route = str;
    }

    /** The route, as the signed-in graph registers and navigates to it. */
    public String getPath() {
        return route;
    }

    public static final class AutoCompleteSelectionScreen extends Screen {
        /**
         * Every subclass below repeats this pattern: one public static final instance whose route
         * is fixed at class initialisation. Editing a string here changes the route that every
         * reference to that instance produces.
         */
        public static final AutoCompleteSelectionScreen instance = new AutoCompleteSelectionScreen("auto_complete_selection_screen");
        /**
         * Also public, so a second object of this subclass with a different route is possible;
         * only the static instance carries the fixed string.
         */
        public AutoCompleteSelectionScreen(String str) {
            super(str);
        }
    }
    public static final class CompanyDetailsScreen extends Screen {
        public static final CompanyDetailsScreen instance = new CompanyDetailsScreen("company_details_screen");
        public CompanyDetailsScreen(String str) {
            super(str);
        }
    }
    public static final class ChangeLogoScreen extends Screen {
        public static final ChangeLogoScreen instance = new ChangeLogoScreen("change_logo_screen");
        public ChangeLogoScreen(String str) {
            super(str);
        }
    }
    public static final class CreateCustomerScreen extends Screen {
        public static final CreateCustomerScreen instance = new CreateCustomerScreen("create_customer_screen");
        public CreateCustomerScreen(String str) {
            super(str);
        }
    }
    public static final class CreateInvoiceScreen extends Screen {
        public static final CreateInvoiceScreen instance = new CreateInvoiceScreen("create_invoice_screen");
        public CreateInvoiceScreen(String str) {
            super(str);
        }
    }
    public static final class CreateItemScreen extends Screen {
        public static final CreateItemScreen instance = new CreateItemScreen("create_item_screen");
        public CreateItemScreen(String str) {
            super(str);
        }
    }
    public static final class EditInvoiceScreen extends Screen {
        public static final EditInvoiceScreen instance = new EditInvoiceScreen("edit_invoice_screen");
        public EditInvoiceScreen(String str) {
            super(str);
        }
    }
    public static final class EditItemBottomSheet extends Screen {
        public static final EditItemBottomSheet instance = new EditItemBottomSheet("edit_item_bottom_sheet");
        public EditItemBottomSheet(String str) {
            super(str);
        }
    }
    public static final class OtherFinanceAppsScreen extends Screen {
        public static final OtherFinanceAppsScreen instance = new OtherFinanceAppsScreen("other_finance_apps");
        public OtherFinanceAppsScreen(String str) {
            super(str);
        }
    }
    public static final class InfoScreen extends Screen {
        public static final InfoScreen instance = new InfoScreen("info_screen");
        public InfoScreen(String str) {
            super(str);
        }
    }
    public static final class InvoiceDetailsScreen extends Screen {
        public static final InvoiceDetailsScreen instance = new InvoiceDetailsScreen("invoice_details_screen");
        public InvoiceDetailsScreen(String str) {
            super(str);
        }
    }
    public static final class MoreModulesScreen extends Screen {
        public static final MoreModulesScreen instance = new MoreModulesScreen("more_modules_screen");
        public MoreModulesScreen(String str) {
            super(str);
        }
    }
    public static final class CalleToScreen extends Screen {
        /**
         * The route string differs from the class name. Destinations match on the route, so the
         * string is the value that counts when targeting this screen.
         */
        public static final CalleToScreen instance = new CalleToScreen("org_creation_screen");
        public CalleToScreen(String str) {
            super(str);
        }
    }
    public static final class SafetyAndPrivacyScreen extends Screen {
        public static final SafetyAndPrivacyScreen instance = new SafetyAndPrivacyScreen("safety_and_privacy_screen");
        public SafetyAndPrivacyScreen(String str) {
            super(str);
        }
    }
    public static final class SettingsScreen extends Screen {
        public static final SettingsScreen instance = new SettingsScreen("settings_screen");
        public SettingsScreen(String str) {
            super(str);
        }
    }
    public static final class TaxCreationScreen extends Screen {
        public static final TaxCreationScreen instance = new TaxCreationScreen("tax_creation_screen");
        public TaxCreationScreen(String str) {
            super(str);
        }
    }
    public static final class InvoiceAppPromotionBottomSheet extends Screen {
        /**
         * This route and EditItemBottomSheet's both end in bottom_sheet, while most of the others
         * end in screen.
         */
        public static final InvoiceAppPromotionBottomSheet instance = new InvoiceAppPromotionBottomSheet("zoho_invoice_app_promotion_bottom_sheet");
        public InvoiceAppPromotionBottomSheet(String str) {
            super(str);
        }
    }
}
