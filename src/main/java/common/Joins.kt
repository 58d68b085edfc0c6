// Joins the made-up name common.NavArgumentFactory, as ui/size uses it, to coil's Dimension.
package common

typealias NavArgumentFactory = coil.size.Dimension
