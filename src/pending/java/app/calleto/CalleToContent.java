/*
 * Holds six static z0.e_2 wrappers, each built once around one content singleton with its own
 * integer and false, so callers reuse the same instances.
 */
package app.calleto;

public final class CalleToContent {
    public static final z0.e_2 contactUsLabelContent;
    public static final z0.e_2 logoutLabelContent;
    public static final z0.e_2 searchIconContent;
    public static final z0.e_2 searchIconContentAlt;
    public static final z0.e_2 searchIconContentAltThree;
    public static final z0.e_2 searchIconContentAltTwo;

    static {
        logoutLabelContent = new z0.e_2(1444276693, LogoutLabelContent.INSTANCE, false);
        contactUsLabelContent = new z0.e_2(2049564748, ContactUsLabelContent.INSTANCE, false);
        // The four search-icon holders wrap classes that draw the same padded ic_search_icon
        // image; only the integer given to each holder differs.
        searchIconContent = new z0.e_2(592418305, SearchIconContent.INSTANCE, false);
        searchIconContentAlt = new z0.e_2(1963680907, SearchIconContentAlt.INSTANCE, false);
        searchIconContentAltTwo = new z0.e_2(351067079, SearchIconContentAltTwo.INSTANCE, false);
        searchIconContentAltThree = new z0.e_2(-1826944104, SearchIconContentAltThree.INSTANCE, false);
    }
}
