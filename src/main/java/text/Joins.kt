// Joins: RespondPkCoroutine's text.MessageFormatter is the app's message joiner.
package text

typealias MessageFormatter = app.text.MessageFormatter
