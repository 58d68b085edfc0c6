package app.customer

// Joins: the customer list's names for the repository's batch calls.

/** Returns the selected customers to a pool (the default one without [poolId]). */
suspend fun CustomerRepository.saveSelection(ids: List<Int>, poolId: Int?): Result<Unit> = batchAssignToPool(ids, poolId)

/** Deletes the selected customers. */
suspend fun CustomerRepository.sameProfileAs(ids: List<Int>): Result<Unit> = batchDelete(ids)
