/*
 * Bridges the ph.p_2 entry point k to CityStateFields, passing the held company data and content
 * callback along with the current Composer.
 */
package app.promotion

import androidx.compose.runtime.Composer
import app.company.details.CompanyDetailsScreenData

class CompanyStateContent(
    val companyState: CompanyDetailsScreenData,
    val content: (Any?) -> Any,
    changed: Int
) : ph.p_2 {
    override fun k(composerArg: Any?, flags: Any?): Any {
        val composer = composerArg as Composer
        (flags as Int).javaClass
        val companyState: CompanyDetailsScreenData = this.companyState
        val updatedFlags = androidx.compose.runtime.v2_2.a(1)
        CityStateFields(companyState, content, composer, updatedFlags)
        val result: Unit = Unit
        return result
    }
}
