package db

/** The generated code's name for the feedback draft DAO implementation. */
typealias FeedbackDraftHolderImpl = app.db.tasks.FeedbackDraftHolder
