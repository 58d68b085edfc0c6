package app.db.schema

import app.sqlite.SqlDatabase
import java.util.TreeMap

/**
 * 表结构信息
 */
class TableInfo(
    @JvmField val name: String,
    @JvmField val columns: Map<String, Column>,
    @JvmField val foreignKeys: Set<ForeignKey>,
    @JvmField val indices: Set<Index>?
) {
    
    companion object {
        @JvmStatic
        fun read(database: SqlDatabase, tableName: String): TableInfo {
            // 读取列信息
            val columns = database.query("PRAGMA table_info(`$tableName`)").use { cursor ->
                if (cursor.columnCount <= 0) {
                    emptyMap()
                } else {
                    val nameIndex = cursor.getColumnIndex("name")
                    val typeIndex = cursor.getColumnIndex("type")
                    val notNullIndex = cursor.getColumnIndex("notnull")
                    val pkIndex = cursor.getColumnIndex("pk")
                    val defaultValueIndex = cursor.getColumnIndex("dflt_value")
                    
                    val columnMap = mutableMapOf<String, Column>()
                    // Each row describes one table column, and the map keyed by column name keeps
                    // the last row if a name repeats.
                    while (cursor.moveToNext()) {
                        val name = cursor.getString(nameIndex)
                        val type = cursor.getString(typeIndex)
                        val notNull = cursor.getInt(notNullIndex) != 0
                        // pk is the 1-based position of the column within the primary key, or 0
                        // when the column is not part of it.
                        val primaryKeyPosition = cursor.getInt(pkIndex)
                        val defaultValue = cursor.getString(defaultValueIndex)
                        
                        columnMap[name] = Column(
                            name = name,
                            type = type,
                            notNull = notNull,
                            primaryKeyPosition = primaryKeyPosition,
                            defaultValue = defaultValue,
                            createdFrom = 2
                        )
                    }
                    columnMap
                }
            }
            
            // 读取外键信息
            val foreignKeys = database.query("PRAGMA foreign_key_list(`$tableName`)").use { cursor ->
                val idIndex = cursor.getColumnIndex("id")
                val seqIndex = cursor.getColumnIndex("seq")
                val tableIndex = cursor.getColumnIndex("table")
                val onDeleteIndex = cursor.getColumnIndex("on_delete")
                val onUpdateIndex = cursor.getColumnIndex("on_update")
                val fromColIndex = cursor.getColumnIndex("id")
                val seqColIndex = cursor.getColumnIndex("seq")
                val fromIndex = cursor.getColumnIndex("from")
                val toIndex = cursor.getColumnIndex("to")
                
                // 先读取所有数据
                val fkList = mutableListOf<ForeignKeyWithSequence>()
                // The first pass collects one (id, seq, from, to) entry per row; a composite
                // foreign key spans several rows sharing one id, with seq counting its columns
                // from 0.
                while (cursor.moveToNext()) {
                    val id = cursor.getInt(fromColIndex)
                    val seq = cursor.getInt(seqColIndex)
                    val from = cursor.getString(fromIndex)
                    val to = cursor.getString(toIndex)
                    fkList.add(ForeignKeyWithSequence(id, seq, from, to))
                }
                // Sorting by the natural order of ForeignKeyWithSequence fixes the order in which
                // each key's column pairs are appended below.
                val sortedFkList = fkList.sorted()
                
                // 重置游标
                cursor.moveToPosition(-1)
                val result = mutableSetOf<ForeignKey>()
                while (cursor.moveToNext()) {
                    // Only the seq 0 row of each key is used, so a composite key yields one
                    // ForeignKey whose table and actions come from that row. Example: rows (id 0,
                    // seq 0, a to x) and (id 0, seq 1, b to y) produce one key with columns [a, b]
                    // and references [x, y] when the sort puts seq 0 first.
                    if (cursor.getInt(seqIndex) != 0) continue
                    
                    val id = cursor.getInt(idIndex)
                    val columns = mutableListOf<String>()
                    val refColumns = mutableListOf<String>()
                    
                    // Pairs are matched by id, so columnNames and referenceColumnNames always have
                    // the same length and stay aligned.
                    sortedFkList.forEach { fk ->
                        if (fk.id == id) {
                            columns.add(fk.from)
                            refColumns.add(fk.to)
                        }
                    }
                    
                    result.add(ForeignKey(
                        referenceTable = cursor.getString(tableIndex),
                        onDelete = cursor.getString(onDeleteIndex),
                        onUpdate = cursor.getString(onUpdateIndex),
                        columnNames = columns,
                        referenceColumnNames = refColumns
                    ))
                }
                result
            }
            
            // 读取索引信息
            val indices = database.query("PRAGMA index_list(`$tableName`)").use { cursor ->
                val nameIndex = cursor.getColumnIndex("name")
                val originIndex = cursor.getColumnIndex("origin")
                val uniqueIndex = cursor.getColumnIndex("unique")
                
                // If index_list lacks any needed column, indices become null, meaning unknown
                // rather than none, and equals then ignores them.
                if (nameIndex == -1 || originIndex == -1 || uniqueIndex == -1) {
                    null
                } else {
                    val indexSet = mutableSetOf<Index>()
                    while (cursor.moveToNext()) {
                        // SQLite marks indexes made by CREATE INDEX with origin c, so indexes from
                        // UNIQUE or PRIMARY KEY constraints are skipped.
                        if (cursor.getString(originIndex) != "c") continue
                        
                        val indexName = cursor.getString(nameIndex)
                        // unique is 1 for a unique index and 0 otherwise.
                        val unique = cursor.getInt(uniqueIndex) == 1
                        
                        // 读取索引列信息
                        val indexColumns = database.query("PRAGMA index_xinfo(`$indexName`)").use { indexCursor ->
                            val seqnoIndex = indexCursor.getColumnIndex("seqno")
                            val cidIndex = indexCursor.getColumnIndex("cid")
                            val colNameIndex = indexCursor.getColumnIndex("name")
                            val descIndex = indexCursor.getColumnIndex("desc")
                            
                            // A missing column in index_xinfo makes this index unreadable, which
                            // discards the whole index set further down.
                            if (seqnoIndex == -1 || cidIndex == -1 || colNameIndex == -1 || descIndex == -1) {
                                null
                            } else {
                                // TreeMaps keyed by seqno return values in ascending key order, so
                                // columns and orders line up by position. Example: rows (seqno 1,
                                // b, desc) and (seqno 0, a, asc) give columns [a, b] and orders
                                // [ASC, DESC].
                                val columnsMap = TreeMap<Int, String>()
                                val ordersMap = TreeMap<Int, String>()
                                
                                while (indexCursor.moveToNext()) {
                                    val cid = indexCursor.getInt(cidIndex)
                                    // index_xinfo reports cid -1 for the rowid and -2 for
                                    // expressions, so those entries are left out.
                                    if (cid < 0) continue
                                    
                                    val seqno = indexCursor.getInt(seqnoIndex)
                                    val colName = indexCursor.getString(colNameIndex)
                                    val order = if (indexCursor.getInt(descIndex) > 0) "DESC" else "ASC"
                                    
                                    columnsMap[seqno] = colName
                                    ordersMap[seqno] = order
                                }
                                
                                Index(
                                    name = indexName,
                                    unique = unique,
                                    columns = columnsMap.values.toList(),
                                    orders = ordersMap.values.toList()
                                )
                            }
                        }
                        
                        // 任一索引无法读取时不返回索引信息
                        if (indexColumns != null) {
                            indexSet.add(indexColumns)
                        } else {
                            // Leaves the index_list use block with null, closing its cursor and
                            // dropping indices already collected, so a partial set is never
                            // returned.
                            return@use null
                        }
                    }
                    indexSet
                }
            }
            
            return TableInfo(tableName, columns, foreignKeys, indices)
        }
    }
    
    /**
     * Indices are compared only when both sides have them; if either is null, the tables match on
     * name, columns and foreign keys alone.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TableInfo) return false
        if (name != other.name) return false
        if (columns != other.columns) return false
        if (foreignKeys != other.foreignKeys) return false
        if (indices != null && other.indices != null) {
            return indices == other.indices
        }
        return true
    }
    
    /**
     * indices are left out so that objects equal under the null rule in equals also share a hash
     * code.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + columns.hashCode()
        result = 31 * result + foreignKeys.hashCode()
        return result
    }
    
    override fun toString(): String {
        return "TableInfo{name='$name', columns=$columns, foreignKeys=$foreignKeys, indices=$indices}"
    }
}
