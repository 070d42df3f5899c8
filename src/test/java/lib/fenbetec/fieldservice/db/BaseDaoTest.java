/*
 * A hand-written subclass takes the place of the generated DAO. It records each SQL string that
 * reaches doFindAll and answers with one fixed row. The test can then check what getAllData
 * returns, which query it built and the table name taken from the entity type.
 */
package lib.fenbetec.fieldservice.db;

import static org.junit.Assert.assertEquals;

import android.arch.persistence.db.SupportSQLiteQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** getAllData asks doFindAll for every row of the table named after the entity type. */
public class BaseDaoTest {

    /**
     * An empty entity; only its simple class name is used.
     */
    static class Pengaduan {
    }

    /** A DAO as declared for an entity; its generated implementation extends it. */
    abstract static class PengaduanDao extends BaseDao<Pengaduan> {
    }

    static class PengaduanDaoImpl extends PengaduanDao {
        /**
         * Every query passed to doFindAll, in call order.
         */
        final List<String> queries = new ArrayList<>();
        final Pengaduan row = new Pengaduan();

        @Override
        public void insertData(Pengaduan data) {
        }

        @Override
        public void insertMultipleData(List<? extends Pengaduan> data) {
        }

        @Override
        public void deleteData(Pengaduan data) {
        }

        @Override
        protected List<Pengaduan> doFindAll(SupportSQLiteQuery query) {
            queries.add(query.getSql());
            // One fixed row; since Pengaduan keeps Object's equals, the list comparison in the
            // test matches only this instance.
            return Collections.singletonList(row);
        }

        @Override
        protected Pengaduan doExecute(SupportSQLiteQuery query) {
            return null;
        }
    }

    @Test
    public void getAllDataQueriesTheEntityTable() {
        PengaduanDaoImpl dao = new PengaduanDaoImpl();
        assertEquals(Collections.singletonList(dao.row), dao.getAllData());
        // Exactly one query, built from the entity's simple name.
        assertEquals(Collections.singletonList("SELECT * FROM Pengaduan"), dao.queries);
        assertEquals("Pengaduan", dao.getTableName());
    }
}
