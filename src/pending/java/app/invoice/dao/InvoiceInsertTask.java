package app.invoice.dao;

import app.entity.ItemEntity;
import app.core.lang.c0_2;
import java.util.concurrent.Callable;
import x5.o_2;

public final class InvoiceInsertTask implements Callable {
   
    public final ItemDaoImpl invoiceDao;
    public final ItemEntity invoice;
   
    public InvoiceInsertTask(ItemDaoImpl invoiceDao, ItemEntity invoice) {
        this.invoiceDao = invoiceDao;
        this.invoice = invoice;
    }
    
    @Override
    public final Object call() {
        o_2 roomDatabase = this.invoiceDao.database;
        roomDatabase.c();
        try {
            // Writes one ItemEntity via insertItem.h. q() follows only a normal return, and l()
            // always runs.
            this.invoiceDao.insertItem.h(this.invoice);
            roomDatabase.q();
            return c0_2.a;
        } finally {
            roomDatabase.l();
        }
    }
}
