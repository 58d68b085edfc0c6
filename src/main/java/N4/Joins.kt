// Joins the R8 name N4.u_2, which only the abstract members of ReportUiHelpers name; nothing in the tree tells its library type.
package N4

typealias u_2 = Any
