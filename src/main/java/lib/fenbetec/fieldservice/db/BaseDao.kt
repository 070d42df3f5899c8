package lib.fenbetec.fieldservice.db

import android.arch.persistence.db.SimpleSQLiteQuery
import android.arch.persistence.db.SupportSQLiteQuery
import java.lang.reflect.ParameterizedType

abstract class  BaseDao<T> {
    abstract fun insertData(data:T)

    abstract fun insertMultipleData(data:List<T>)

    fun getAllData() : List<T> {
        // The table name is interpolated rather than bound because SQLite binds only values, not
        // identifiers.
        return doFindAll(SimpleSQLiteQuery("SELECT * FROM $tableName"))
    }

    abstract fun deleteData(data:T)

    protected abstract fun doFindAll(query: SupportSQLiteQuery):List<T>

    protected abstract fun doExecute(query: SupportSQLiteQuery):T

    // Table name is the simple name of the entity type given to BaseDao by the superclass of the implementation
    val tableName:String
        get() {
            // For a subclass of UserDao, where UserDao : BaseDao<User>, this yields "User".
            val persistentClass:Class<T> = (javaClass.superclass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<T>
            return persistentClass.simpleName
        }
}
