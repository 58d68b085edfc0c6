package app.ai.analysis
