/*
 * Shows each object of a JSON array as one text row, using its "name" field, and paints the text
 * and any compound drawables in a colour given as a string. Binding errors are caught and logged,
 * so a bad entry or colour leaves that row partly filled rather than failing the list.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zensatix.editorial.R;

import org.json.JSONArray;

public class PurposesAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * Its length is the item count, and each element must be an object with a "name" string.
   */
  public JSONArray purposes;
  /**
   * Parsed by Color.parseColor on every bind, for example "#FF0000" or "red"; an unparsable value
   * throws and is logged.
   */
  public String textColor;

  public static class PurposeViewHolder extends RecyclerView.ViewHolder {
    public TextView nameText;

    public PurposeViewHolder(View itemView) {
      super(itemView);
      this.nameText = itemView.findViewById(R.id.tv_vd_purpose_item);
    }
  }

  public PurposesAdapter2(JSONArray purposes, String textColor) {
    this.purposes = purposes;
    this.textColor = textColor;
  }

  @Override
  public int getItemCount() {
    return purposes.length();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View itemView = AndroidUtils.inflateView(parent, R.layout.ot_tv_vendor_details_purpose_item, parent, false);
    return new PurposeViewHolder(itemView);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    PurposeViewHolder pvh = (PurposeViewHolder) holder;
    // Holders are marked not recyclable, so each bound row keeps its own view.
    pvh.setIsRecyclable(false);
    try {
      pvh.nameText.setText(purposes.getJSONObject(pvh.f()).getString("name"));
      // If the colour fails to parse, the name set above keeps its default colour and the
      // drawables stay untinted.
      pvh.nameText.setTextColor(Color.parseColor(textColor));
      TextView textView = pvh.nameText;
      String txtColor = textColor;

      // The array holds the left, top, right and bottom slots; empty slots are null and skipped.
      Drawable[] compoundDrawables = textView.getCompoundDrawables();
      int length = compoundDrawables.length;
      for (int i = 0; i < length; i++) {
        Drawable drawable = compoundDrawables[i];
        if (drawable != null) {
          // SRC_IN keeps each drawable's shape and replaces its colours with the text colour.
          drawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(txtColor), PorterDuff.Mode.SRC_IN));
        }
      }
    } catch (Exception e) {
      AndroidUtils.logException(e, StringUtils.newBuilder("error while rendering purpose items in Vendor detail screen "), 6, "OneTrust");
    }
  }
}
