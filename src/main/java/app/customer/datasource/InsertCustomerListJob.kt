package app.customer.datasource

class InsertCustomerListJob(private val startOrder: Int, private val customers: ArrayList<app.entity.CustomerEntity>, private val dataSource: CustomerLocalDataSource) {
    suspend fun execute() {
        // Each customer gets a consecutive offset starting at startOrder
        var counter = startOrder
        customers.forEach {
            // Mutates the passed entities: startOrder 20 with three customers gives offsets 20,
            // 21, 22.
            it.offsetValue = counter++
            dataSource.customerDao.insertCustomer(it)
        }
    }
}
