// Stand-in for the promo library's grid adapter, which can't be had here: one item per app
// ({"name", "link"}) showing its name; a tap opens its link.
package common.promo.ads.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;

public class MoreAppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final JSONArray apps;

    public MoreAppsAdapter(Context context, JSONArray apps) {
        this.context = context;
        this.apps = apps;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        view.setPadding(16, 32, 16, 32);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        JSONObject app = apps.optJSONObject(position);
        ((TextView) holder.itemView).setText(app.optString("name"));
        holder.itemView.setOnClickListener(view -> context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.optString("link")))));
    }

    @Override
    public int getItemCount() {
        return apps.length();
    }
}
