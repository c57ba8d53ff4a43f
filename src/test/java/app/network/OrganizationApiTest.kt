/*
 * One Robolectric test of the organization lambdas against the API from SignedInApi. Each lambda
 * object is built with the remote holder and its arguments, then invoked with () to make the call.
 */
package app.network

import android.app.Application
import app.organization.remote.CreateOrganizationLambda
import app.organization.remote.GetOrgListLambda
import app.organization.remote.InitStatesLambda
import app.organization.remote.RemoteDataSourceHolder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrganizationApiTest {
    private val remote = RemoteDataSourceHolder(SignedInApi.api())

    @Test fun organisationIsCreatedAndListedAndIndiaHasItsOtherTerritory() = runBlocking {
        val created = CreateOrganizationLambda(remote, """{"name":"Initech","address":{"country_code":"US"}}""")()
        assertEquals("Initech", created.organization!!.name)
        // The created organization's id must turn up among the listed organizations.
        assertTrue(GetOrgListLambda(remote)().organizations.any { it.organizationId == created.organization!!.organizationId })
        // The state list fetched for India ends with "Other Territory".
        assertEquals("Other Territory", InitStatesLambda(remote, "India")().states.last().stateName)
    }
}
