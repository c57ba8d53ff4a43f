/*
 * Wraps an invoice-details lookup as a two-argument suspend lambda that runs inside a coroutine
 * scope. invoke uses create to build a fresh copy bound to the given completion, then runs that
 * copy's invokeSuspend with the unit value. invokeSuspend rethrows any failure carried in its
 * input and then returns the DAO's details for the stored invoice id. The body has no suspension
 * point, so it completes in one call.
 */
package app.invoice.details;

import kotlin.coroutines.Continuation;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(
   c = "com.zoho.invoicelite.core.database.datasource.invoice.details.InvoiceDetailsLocalDataSourceImpl$getInvoiceDetails$2",
   f = "InvoiceDetailsLocalDataSourceImpl.kt",
   l = {},
   m = "invokeSuspend"
)
public final class InvoiceDetailsLoader extends SuspendLambda implements Function2<Object, Object, Object> {
   public final InvoiceDetailsLocalDataSourceImpl source;
   public final String invoiceId;

   public InvoiceDetailsLoader(InvoiceDetailsLocalDataSourceImpl source, String invoiceId, Continuation<Object> completion) {
      // Arity 2 covers a coroutine scope receiver and a continuation.
      super(2, completion);
      this.source = source;
      this.invoiceId = invoiceId;
   }

   @Override
   public final Object invoke(Object receiver, Object completion) {
      CoroutineScope coroutineScope = (CoroutineScope) receiver;
      return ((InvoiceDetailsLoader) this.create(coroutineScope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new InvoiceDetailsLoader(this.source, this.invoiceId, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      return this.source.invoiceDao.getInvoiceDetails(this.invoiceId);
   }
}
