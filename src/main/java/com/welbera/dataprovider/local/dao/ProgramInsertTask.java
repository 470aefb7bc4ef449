package com.welbera.dataprovider.local.dao;

import com.welbera.dataprovider.models.Program;

import java.util.concurrent.Callable;

/**
 * Writes one program. endTransaction in finally always runs, and the result is returned only once
 * setTransactionSuccessful has completed.
 */
class ProgramInsertTask implements Callable<Long> {
    ProgramInsertTask(ProgramDaoImpl dao, Program program) {
        this.dao = dao;
        this.program = program;
    }

    final ProgramDaoImpl dao;
    final Program program;

    @Override
    public Long call() {
        dao.database.beginTransaction();
        try {
            long _result = dao.insertAdapter.insertAndReturnId(program);
            dao.database.setTransactionSuccessful();
            return _result;
        } finally {
            dao.database.endTransaction();
        }
    }
}
