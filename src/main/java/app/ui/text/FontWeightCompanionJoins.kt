// Joins the made-up name app.ui.text.FontWeightCompanion (the weight of the customer list's clear and preset labels,
// app.ui.sales.ActionButtonContent2) to the weights the tree holds.
package app.ui.text

typealias FontWeightCompanion = font.FontWeights
