/*
 * Lists the tax regions as an enum, plus top-level aliases that are the same constants, so == and
 * when treat an alias and its target alike.
 */
package app.region

/**
 * The organisation's tax region as the business profile reads it. The order is the one
 * BusinessDetailsViewModel.taxReturnType keys on: the VAT regions first, then the US, the global
 * editions, and the regions with a return of their own.
 */
enum class Region {
    /**
     * The first fourteen constants match Country's names and ordinals; mexico (14) and kenya (15)
     * have no counterpart there.
     */
    uk, eu, us, global, global_moss, canada, india, australia, uae, saudiarabia, bahrain, kuwait, oman, qatar, mexico, kenya
}

/*
 * The names the business profile's save action gives the regions, each matched by the tax number
 * rules and tax request it gets (the organisation form checks the same numbers the same way).
 */
val IndiaLite = Region.india
val AU = Region.australia
val AE = Region.uk
val QA = Region.oman
val GCC = Region.bahrain
val UAE = Region.uae
val KSA = Region.saudiarabia
val UK = Region.us
val NZ = Region.canada
