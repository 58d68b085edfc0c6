// Joins the R8 name F2.p_2, the player that the video pieces of app/camera hand around, to media3's Player.
package F2

typealias p_2 = androidx.media3.common.Player
