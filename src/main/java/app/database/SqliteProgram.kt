package app.database

/** SqliteProgramWrapper's name for the bind interface that SqliteStatement declares. */
typealias SqliteProgram = SqliteStatement
