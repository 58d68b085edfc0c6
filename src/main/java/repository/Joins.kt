// Joins: the list loaders of app.customer.form name the level and source repository by this package's name.
package repository

/** The customer levels' repository (getLevels with its force flag, lastError): app.customer.TagRepository. */
typealias ListRepository = app.customer.TagRepository
