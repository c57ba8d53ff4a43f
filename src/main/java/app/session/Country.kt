package app.session

/**
 * The organisation's tax region, read from its "org_version" (edition) preference.
 */
enum class Country {
    us, uk, eu, canada, india, australia, uae, saudiarabia, bahrain, oman, kuwait, qatar, global, global_moss
}
