/*
 * Inserts received clipboard content into a `TextView`'s editable text. It returns the payload
 * unchanged when its source is 2, and null otherwise, meaning every item was handled here.
 */
package unnamed;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import java.util.Objects;

public final class TextViewContentReceiver implements gd3 {
   @Override
   public mc0 a(View view, mc0 payload) {
      if (Log.isLoggable("ReceiveContent", 3)) {
         Objects.toString(payload);
      }

      // Payloads from source 2 are passed back untouched for the caller to handle.
      if (payload.a.getSource() == 2) {
         return payload;
      }

      ClipData clip = payload.a.b();
      // Bit 1 of these flags is tested below for each item.
      int flags = payload.a.a();
      TextView textView = (TextView)view;
      Editable editable = (Editable)textView.getText();
      Context context = textView.getContext();
      boolean replaced = false;

      for(int index = 0; index < clip.getItemCount(); ++index) {
         ClipData.Item item = clip.getItemAt(index);
         CharSequence content;
         // Flag 1 asks for plain text only
         if ((flags & 1) != 0) {
            CharSequence plain = item.coerceToText(context);
            content = plain;
            // Converting a `Spanned` to a `String` drops its styling.
            if (plain instanceof Spanned) {
               content = plain.toString();
            }
         } else {
            content = item.coerceToStyledText(context);
         }

         if (content != null) {
            // The first non-null item replaces the selection; each later one is inserted at the
            // cursor after a newline.
            if (!replaced) {
               int selectionStart = Selection.getSelectionStart(editable);
               int selectionEnd = Selection.getSelectionEnd(editable);
               // Orders and clamps the selection, e.g. start 5 and end 2 give 2..5, and -1 for no
               // selection becomes 0.
               int start = Math.max(0, Math.min(selectionStart, selectionEnd));
               int end = Math.max(0, Math.max(selectionStart, selectionEnd));
               // Puts the cursor at the selection end so that it moves past the replaced text and
               // later items append after it.
               Selection.setSelection(editable, end);
               editable.replace(start, end, content);
               replaced = true;
            } else {
               editable.insert(Selection.getSelectionEnd(editable), "\n");
               editable.insert(Selection.getSelectionEnd(editable), content);
            }
         }
      }

      // Returns null even when every item coerced to null and nothing was inserted.
      return null;
   }
}
