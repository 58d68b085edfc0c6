package com.brisatra.app.data.remote.api

/** 共性问题 */
data class GroupCommonProblem(val problem: String?, val evidence: String?, val suggestion: String?)
