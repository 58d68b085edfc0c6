// Joins the made-up vector names of app.icons, as the performance page's pieces (ChallengeActionLambda,
// ChallengeButtonLambda) build the Flag and Bolt icons: the same ImageVector.Builder joins as app.ui.vector.
package app.icons

typealias ImageVectorBuilder = app.ui.vector.ImageVectorBuilder
typealias IconVectors = app.ui.vector.IconVectors
