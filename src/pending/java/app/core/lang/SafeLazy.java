/*
 * Computes a value on first need and caches it, using a compare-and-set on the cached field so
 * concurrent first calls publish exactly one result. getValue checks the cache and otherwise runs
 * the initializer and tries to publish. toString reports the state without forcing initialization.
 */
package app.core.lang;

import functions.ComposeFunction0;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class SafeLazy<T> implements LazyValue<T>, Serializable {
   public volatile ComposeFunction0<? extends T> initializer;
   public volatile Object f;
   public static final AtomicReferenceFieldUpdater valueUpdater = AtomicReferenceFieldUpdater.newUpdater(SafeLazy.class, Object.class, "f");

   public SafeLazy() {
      throw null;
   }

   public SafeLazy(int unused) {
   }

   @Override
   public final T getValue() {
      Object cached$iv = this.f;
      if (cached$iv != UninitializedMarker.UNINITIALIZED) {
         return (T) cached$iv;
      }

      ComposeFunction0<? extends T> initialize$iv = this.initializer;
      if (initialize$iv != null) {
         // Several threads can run the initializer at once; all but the first to publish drop
         // their results and return the winner's.
         cached$iv = initialize$iv.invoke();

         // Publish the computed value only if no other thread has published one first.
         do {
            if (valueUpdater.compareAndSet(this, UninitializedMarker.UNINITIALIZED, cached$iv)) {
               // Dropping the initializer releases whatever it captured.
               this.initializer = null;
               return (T) cached$iv;
            }
         } while (valueUpdater.get(this) == UninitializedMarker.UNINITIALIZED);
      }

      return (T) this.f;
   }

   @Override
   public final String toString() {
      return this.f != UninitializedMarker.UNINITIALIZED ? String.valueOf(this.getValue()) : "Lazy value not initialized yet.";
   }
}
