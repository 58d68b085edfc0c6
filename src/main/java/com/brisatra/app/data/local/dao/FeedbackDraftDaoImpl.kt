package com.brisatra.app.data.local.dao

/** Other names of the feedback draft DAO implementation and its query body. */
typealias FeedbackDraftDaoImpl = app.db.tasks.FeedbackDraftHolder
typealias DraftQueryCallable = app.db.tasks.DraftQueryCallable
