package com.brisatra.app.data.local

/** The login session on disk (tokens, user id, role) under the name McrmApplication injects: the token store. */
typealias SessionManager = app.auth2.TokenStore
