// Joins the R8 name B3.F_2, the view that VideoPlayerEffect builds for the player, to media3-ui's PlayerView.
package B3

typealias F_2 = androidx.media3.ui.PlayerView
