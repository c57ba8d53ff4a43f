/*
 * Holds two shared static slot lambdas: one wraps DefaultSlotContent's instance and one wraps
 * EmptySlotContent's.
 */
package app.promotion;

public final class BottomSheetComposables {

    public static final z0.e_2 migrationDialogLambda = new z0.e_2(577617893, DefaultSlotContent.INSTANCE, false);

    public static final z0.e_2 emptyLambda = new z0.e_2(230408775, EmptySlotContent.INSTANCE, false);

}
