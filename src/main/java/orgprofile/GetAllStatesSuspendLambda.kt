package orgprofile

class GetAllStatesSuspendLambda(
    private val viewModel: BusinessDetailsViewModel,
    private val selectedCountryCode: String?,
    private val defaultCountryCode: String
) : suspend () -> Any?
{
    // Loads the states for the selected country, or for the default one when none is selected
    override suspend fun invoke(): Any? {
        // A selected code is turned into a country name first. The default code goes to getStates
        // unchanged.
        val countryName = if (selectedCountryCode != null) viewModel.findCountryName(selectedCountryCode)
        else defaultCountryCode
        return viewModel.signupRepo.getStates(countryName ?: "")
    }
}
