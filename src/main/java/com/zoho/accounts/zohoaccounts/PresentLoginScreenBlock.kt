package com.zoho.accounts.zohoaccounts

/**
 * Applies the selected login model's data centre to the configuration.
 */
internal class PresentLoginScreenBlock : (ZIAMLoginModel) -> Unit {
    override fun invoke(selected: ZIAMLoginModel) {
        val accountsUrl = selected.dc.accountsUrl
        // Both settings come from the same selection, so redirect URI and default model share one
        // data centre.
        IAMConfig.Builder.setRedirectUri(accountsUrl)
        IAMConfig.getInstance().setDefaultLoginModel(selected)
    }
}
