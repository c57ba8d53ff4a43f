/*
 * Holds the tax regions whose ordinals the tax code branches on; inserting a constant before india
 * would move india from 6 to 7, onto Australia's branch.
 */
package app.session

/**
 * The organisation's tax region, read from its "org_version" (edition) preference.
 *
 * The order is the one the code's `when (country.ordinal)` branches are written against
 * (the tax return types in BusinessDetailsViewModel.taxReturnType: 2 us, 6 India, 7 Australia,
 * 8 UAE, 9 Saudi Arabia, 10 Bahrain, 12 Oman; 0, 1, 3 and 4 VAT returns; and the customer and item
 * tax fields: 2, 5, 7 sales tax by authority, 8, 9, 10, 12 VAT registration); keep it.
 */
enum class Country {
    uk, eu, us, global, global_moss, canada, india, australia, uae, saudiarabia, bahrain, kuwait, oman, qatar
}
