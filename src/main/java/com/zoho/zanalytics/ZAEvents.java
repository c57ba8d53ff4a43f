/*
 * Defines the catalogue of analytics event identifiers, with one nested enum per event group, and
 * each enum implements ZAEventProtocol. Every constant is built with a fixed long identifier,
 * which its constructor unboxes into the public final eventId field, and getValue returns that
 * same number. Callers pick an event by its enum constant and read the id through getValue or
 * eventId. No other state is kept or shared between the groups.
 */
package com.zoho.zanalytics;

/**
 * Serves only as a container for the nested event enums and has no fields or methods of its own.
 */
public class ZAEvents {

    /**
     * country_code
     */
        public enum country_code implements ZAEventProtocol {
        in(2083408629005L);
            public final long eventId;
            /**
             * The boxed Long parameter is unboxed when assigned to the primitive field, so a null
             * argument would throw NullPointerException. Every constant in this file passes a
             * literal. Each enum below repeats this pattern.
             */
            country_code(Long id) {
                this.eventId = id;
            }
            /**
             * Returns the id fixed at construction, so in gives 2083408629005 on every call.
             */
            public long getValue() {
                return this.eventId;
            }
        }
    /**
     * j_default
     */
        public enum j_default implements ZAEventProtocol {
            /**
             * This group has a single constant, so it reports exactly one id, 2083408629013.
             */
            janalyticscampaigndata(2083408629013L);
        public final long eventId;
        j_default(Long id) {
            this.eventId = id;
        }
        public long getValue() {
            return this.eventId;
        }
    }
    /**
     * invoice
     */
        public enum invoice implements ZAEventProtocol {

            /**
             * download_pdf carries 2083408629009, which differs from PDF_Actions.Download_PDF
             * (2068511522373), so the enum the caller chooses decides which number is reported.
             */
            download_pdf(2083408629009L);
        public final long eventId;
        invoice(Long id) {
            this.eventId = id;
        }

        public long getValue() {

            return this.eventId;
        }
    }
    /**
     * try_books
     */
        public enum try_books implements ZAEventProtocol {

            visited_store_books(2083408629023L);
                public final long eventId;
                /**
                 * Both eventId and getValue expose the same value, so callers may use either and
                 * get 2083408629023 for visited_store_books.
                 */
                try_books(Long id) {
                    this.eventId = id;
                }

                public long getValue() {

                    return this.eventId;
                }
            }
    /**
     * setting
     */
        public enum setting implements ZAEventProtocol {

            /**
             * Each constant keeps its own id: changed_to_india (2083408629017) is a different
             * value from Settings.Edition_Change_To_India (2068513289826).
             */
            changed_to_india(2083408629017L), Changed_To_UAE(2083408629019L);
            public final long eventId;
        setting(Long id) {
            this.eventId = id;
        }
        public long getValue() {
            return this.eventId;
        }
    }

    /**
     * PDF_Actions
     */
        public enum PDF_Actions implements ZAEventProtocol {
            /**
             * Every constant has a distinct id, so each PDF outcome is reported under its own
             * number, including each error case from Download_Error through Android_Error.
             */
            Download_PDF(2068511522373L), Share_PDF(2068511597159L),
            Email_PDF(2068511611334L),
            Download_Error(2068512639569L),
            unable_to_create_file(2090634008355L),
            Server_Error(2091562228205L),
            Construct_Json_Exception(2091562228317L),
            Android_Error(2100942687553L);
            public final long eventId;
        PDF_Actions(Long id) {
            this.eventId = id;
        }
        public long getValue() {
            return this.eventId;
        }
    }

    /**
     * App_Rating
     */
    public enum App_Rating implements ZAEventProtocol {
        /**
         * Enum constant names are checked for uniqueness, but the ids are not, so each new literal
         * here must be kept distinct by hand.
         */
        rate_good(2095185364329L), rate_okay(2095185364331L), rate_bad(2095185364333L),
        rate_dont_ask(2095185364335L),
        rate_not_now(2095185364337L),
        rate_us(2095185364339L),
        rate_good_send_feedback(2095185364341L),
        rate_bad_send_feedback(2095185364343L),
        rate_okay_send_feedback(2095185364345L),
        rate_close(2095185364347L),
        in_app_rating_shown(2095185364457L),
        in_app_rating_error(2095185364459L),
        empty_feedback_submit(2103386469185L);
        public final long eventId;
        App_Rating(Long id) {
            this.eventId = id;
        }
        public long getValue() {
            return this.eventId;
        }
    }

        /**
         * Promotions
         */
        public enum Promotions implements ZAEventProtocol {
            /**
             * Several names here also appear in Promotion below with different ids. For example,
             * Promotions.Try_Books is 2068511819213 while Promotion.Try_Books is 2069918483023, so
             * the enclosing enum must be named to get the intended id.
             */
            Try_Invoice(2068511800731L), Try_Books(2068511819213L),
            Try_Expense(2069904801362L), Try_Inventory(2069904863776L),
            Try_Subscription(2069904926561L),
            Open_Books(2069915774522L),
            Open_Invoice(2069915789222L),
            Open_Expense(2069915806160L),
            Open_Inventory(2069915828829L),
            Open_Subscription(2069915869132L),
            Try_Books_From_Apps_List(2073375919899L),
            Try_Invoice_From_Apps_List(2073375946256L),
            Try_Inventory_From_Apps_List(2073375946587L),
            Try_Subscriptions_From_Apps_List(2073375946885L),
            Try_Expense_From_Apps_List(2073375966179L),
            Open_Daybook(2087545969465L),
            Try_Daybook_From_Apps_List(2087545969479L),
            Try_Invoice_Generator_From_Apps_List(2088373630483L),
            Try_Estimate_Generator_From_Apps_List(2088373630487L),
            Try_PO_Generator_From_Apps_List(2088373630491L),
            Open_Estimate_Generator(2088376516555L),
            Open_PO_Generator(2088376516557L),
            Open_Invoice_Generator(2088379262515L),
            Try_Daybook(2090827553927L);

            public final long eventId;
            Promotions(Long id) {
                this.eventId = id;
            }
            public long getValue() {
                return this.eventId;
            }
        }

        /**
         * Promotion
         */
        public enum Promotion implements ZAEventProtocol {

            /**
             * Open_Invoice here yields 2069923521043, whereas Promotions.Open_Invoice yields
             * 2069915789222.
             */
            Try_Books(2069918483023L), Try_Invoice(2069918496256L), Open_Books(2069923502237L),
            Open_Invoice(2069923521043L);
            public final long eventId;
            Promotion(Long id) {
                this.eventId = id;
            }

            public long getValue() {

                return this.eventId;
            }
        }


    /**
     * Settings
     */
    public enum Settings implements ZAEventProtocol {

        /**
         * Each language switch is its own constant with its own id, and none of them is the same
         * value as Language_Changed (2098213957541). For example, French_Language_Changed reports
         * 2099522640444.
         */
        Rate_Us(2068511840007L), Contact_Support(2068511840725L),Country_Code(2068513249532L),
        Edition_Change_To_Saudi(2068513289234L), Edition_Change_To_India(2068513289826L),
        Edition_Change_To_UAE(2068513300504L) ,Share_About_Us(2068611515474L),Language_Changed(2098213957541L),
        Lang_Info_Dialog_Closed(2098978673471L),Select_Language_Clicked(2098978673487L),Lang_Info_Dialog_Shown(2099086514970L),
        French_Language_Changed(2099522640444L),German_Language_Changed(2099522640446L),Spanish_Language_Changed(2099522640448L),Chinese_Language_Changed(2099522640450L),
        Italian_Language_Changed(2099522640452L),Portuguese_Language_Changed(2099522640454L),Japanese_Language_Changed(2099522640456L),English_Language_Changed(2099522640458L)
        ,Thai_Language_Changed(2100894814633L),Indonesian_Language_Changed(2100894814639L);
        public final long eventId;
        Settings(Long id) {
            this.eventId = id;
        }

        public long getValue() {
            return this.eventId;
        }    }

    /**
     * App_Validation
     */
    public enum App_Validation implements ZAEventProtocol {
        /**
         * Each kind of validation failure maps to one id; for example, Invalid_GSTIN returns
         * 2100941973529 through getValue.
         */
        Invalid_GSTIN(2100941973529L), Special_Characters(2100941984121L),Bill_To_Label_MLimit(2100941984123L),Company_Name_MLimit(2100941984125L);
        public final long eventId;
        App_Validation(Long id) {
            this.eventId = id;
        }
        public long getValue() {
            return this.eventId;
        }
    }


}
