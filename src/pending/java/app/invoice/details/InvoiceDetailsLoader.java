package app.invoice.details;

import app.coroutines.Continuation;

import app.core.lang.ResultKt;
import app.core.lang.UnitObject;

import functions.ComposeFunction2;

import scope.CoroutineScope;

import suspending.DebugMetadata;
import suspending.SuspendLambda;

/**
 * Coroutine body that loads one invoice's details from the source's DAO. Each run gets a fresh
 * instance that carries the same source and invoice id.
 */
@DebugMetadata(
   c = "com.zoho.invoicelite.core.database.datasource.invoice.details.InvoiceDetailsLocalDataSourceImpl$getInvoiceDetails$2",
   f = "InvoiceDetailsLocalDataSourceImpl.kt",
   l = {},
   m = "invokeSuspend"
)
public final class InvoiceDetailsLoader extends SuspendLambda implements ComposeFunction2 {
   public final InvoiceDetailsLocalDataSourceImpl source;
   public final String invoiceId;

   public InvoiceDetailsLoader(InvoiceDetailsLocalDataSourceImpl source, String invoiceId, Continuation<? super InvoiceDetailsLoader> completion) {
      super(2, completion);
      this.source = source;
      this.invoiceId = invoiceId;
   }

   @Override
   public final Object invoke(Object receiver, Object completion) {
      CoroutineScope coroutineScope = (CoroutineScope) receiver;
      return ((InvoiceDetailsLoader) this.create((Continuation) completion, coroutineScope)).invokeSuspend(UnitObject.INSTANCE);
   }

   @Override
   public final Continuation create(Continuation completion, Object value) {
      // The scope value is not kept. Only the source, the id and the new completion go into the
      // copy.
      return new InvoiceDetailsLoader(this.source, this.invoiceId, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // A failed resume result is rethrown here, before any database read starts.
      ResultKt.throwIfFailure(result);
      return this.source.invoiceDao.getInvoiceDetails(this.invoiceId);
   }
}
