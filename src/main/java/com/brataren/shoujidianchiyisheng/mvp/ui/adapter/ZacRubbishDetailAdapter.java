/*
 * Shows a list of apps, each with an icon, a name and a checked or unchecked box, backed by the
 * adapter's own list. The caller replaces the content through zacReplaceData and handles taps
 * through the registered ItemClickListener. The adapter never toggles isChecked itself, so for the
 * box to change, the caller must update the entry and refresh the list.
 */
package com.brataren.shoujidianchiyisheng.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brataren.shoujidianchiyisheng.R;
import com.brataren.shoujidianchiyisheng.mvp.model.entity.minecenter.ZacRubbishInfo;

import java.util.ArrayList;
import java.util.List;

public class ZacRubbishDetailAdapter extends RecyclerView.Adapter<ZacRubbishDetailAdapter.ViewHolder> {

    private Context context;
    private ItemClickListener itemClickListener;

    public interface ItemClickListener{
        void onItemClick(int pos);
    }

    /**
     * Owned by the adapter and never null; callers' entries are copied in, and their list objects
     * are not kept.
     */
    private List<ZacRubbishInfo> dataLists;

    public ZacRubbishDetailAdapter(Context context) {
        this.context = context;
        dataLists = new ArrayList<>();
    }

    public void zacSetItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * A null argument empties the list. The full notify rebinds every row, which keeps the
     * positions captured by click listeners in step with dataLists.
     */
    public void zacReplaceData(List<ZacRubbishInfo> beans) {
        dataLists.clear();
        if (beans !=null){
            dataLists.addAll(beans);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.zac_item_rubbish_detail,null));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ZacRubbishInfo bean = dataLists.get(position);
        holder.tvTitleChild.setText(bean.getAppName());
        // A missing icon falls back to the launcher icon, so a recycled row never shows another
        // app's icon.
        if(bean.getAppIcon()!=null){
            holder.ivIconChild.setImageDrawable(bean.getAppIcon());
        }else{
            holder.ivIconChild.setImageResource(R.mipmap.ic_launcher);
        }

        // Both states set an image, so a recycled row always shows the current entry's check
        // state.
        if(bean.isChecked()){
            holder.checkBoxChild.setImageResource(R.mipmap.zac_cb_checked);
        }else{
            holder.checkBoxChild.setImageResource(R.mipmap.zac_cb_uncheck);
        }

        // position is the bind-time index into dataLists. The listener is read at click time, so
        // one set after binding still receives taps, and with none set a tap does nothing.
        holder.layoutMain.setOnClickListener(v -> {
            if (itemClickListener !=null) {
                itemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataLists.size();
    }

    /**
     * Holds the four views looked up once per inflated row, so binding does not search the view
     * tree again.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        RelativeLayout layoutMain;
        ImageView ivIconChild;
        ImageView checkBoxChild;
        TextView tvTitleChild;

        ViewHolder(@NonNull View itemView) {
            super(itemView);

            layoutMain = itemView.findViewById(R.id.layoutMain);
            ivIconChild = itemView.findViewById(R.id.ivIconChild);
            checkBoxChild = itemView.findViewById(R.id.checkBoxChild);
            tvTitleChild = itemView.findViewById(R.id.tvTitleChild);

        }


    }




}
