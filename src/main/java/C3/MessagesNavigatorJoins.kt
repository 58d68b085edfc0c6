// Joins: the navigator that the messages body hands to its list.
package C3

typealias Navigator = androidx.navigation.NavHostController
