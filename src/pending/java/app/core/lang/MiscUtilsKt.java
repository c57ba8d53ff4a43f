/*
 * Static helpers with no shared state. One opens an HTTP GET connection, one temporarily shifts a
 * pointer event's motion event around a callback, and one converts a long to a double as unsigned.
 */
package app.core.lang;

import android.view.MotionEvent;

import functions.ComposeFunction1;

import http.HttpConnection;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import pointer.AndroidPointerEvent;
import pointer.PointerEvent;

public final class MiscUtilsKt {

   /**
    * Connects before wrapping, so connection failures and malformed URLs surface here as
    * IOException; a non-HTTP URL fails the cast.
    */
   public static HttpConnection openConnection2(String url) throws IOException {
      HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
      conn.setRequestMethod("GET");
      conn.connect();
      return new HttpConnection(conn);
   }

   // Runs the block on the underlying motion event, shifted by the packed offset and optionally cancelled.
   public static final void applyPointerEvent(PointerEvent pointerEvent, long offset, ComposeFunction1 block, boolean cancel) {
      AndroidPointerEvent nativeEvent = pointerEvent.nativeEvent;
      MotionEvent motionEvent;
      if (nativeEvent != null) {
         motionEvent = nativeEvent.event.motionEvent;
      } else {
         motionEvent = null;
      }

      if (motionEvent == null) {
         IllegalArgumentException exception = new IllegalArgumentException("The PointerEvent receiver cannot have a null MotionEvent.");
         throw exception;
      } else {
         int action = motionEvent.getAction();
         if (cancel) {
            // 3 is MotionEvent.ACTION_CANCEL; the original action is put back after the block.
            motionEvent.setAction(3);
         }

         // The long packs the x float bits high and the y bits low. For example, x 10 and y 5 move
         // the event by (-10, -5) for the block, then by (+10, +5) afterwards.
         motionEvent.offsetLocation(-Float.intBitsToFloat((int)(offset >> 32)), -Float.intBitsToFloat((int)(offset & 4294967295L)));
         block.invoke(motionEvent);
         motionEvent.offsetLocation(Float.intBitsToFloat((int)(offset >> 32)), Float.intBitsToFloat((int)(offset & 4294967295L)));
         motionEvent.setAction(action);
      }
   }

   // Converts the value to a double, treating it as unsigned.
   public static final double unpackToDouble(long $this$unpackToDouble) {
      // Splitting keeps both parts exact so only the final add rounds. For example, -1 gives
      // (2^53-1)*2048 + 2047, about 1.8446744073709552E19; 5 gives 5.0.
      return (double)($this$unpackToDouble >>> 11) * 2048.0D + (double)($this$unpackToDouble & 2047L);
   }
}
