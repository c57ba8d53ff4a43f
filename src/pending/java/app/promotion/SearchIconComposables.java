/*
 * Holds one shared static slot lambda that wraps SearchIconContent's single instance.
 */
package app.promotion;

public final class SearchIconComposables {

    public static final z0.e_2 searchIconLambda = new z0.e_2(1888793428, SearchIconContent.INSTANCE, false);

}
