// Joins the made-up name app.ui.spacer.SpacerHelper (Compose's Spacer, called in decompiled form) to Compose.
package app.ui.spacer

typealias SpacerHelper = app.ui.layout.ComposeSpacer
