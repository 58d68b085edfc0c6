package app.customer

/** Entry point of the DI graph for the repositories (its accessors are not in the tree). */
interface RepositoryEntryPoint

/** Entry point of the DI graph for the customer data (its accessors are not in the tree). */
interface CustomerEntryPoint
