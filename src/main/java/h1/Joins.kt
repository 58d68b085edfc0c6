// Joins the R8 name h1.h, which only the abstract members of ReportUiHelpers name; nothing in the tree tells its library type.
package h1

typealias h = Any
