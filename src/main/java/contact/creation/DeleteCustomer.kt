/*
 * Deletes the current contact through the repository; a null contactId is sent as an empty id.
 */
package contact.creation

internal suspend fun CreateCustomerViewModel.deleteCustomer(): Any? {
    val customerId = contactId
    return contactRepository.deleteCustomer(customerId ?: "")
}
