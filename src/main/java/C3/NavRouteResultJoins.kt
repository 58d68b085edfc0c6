// Joins: H_2, the plain object that NavRouteAction 5 returns (no caller in the tree gives 5).
package C3

typealias H_2 = Any
