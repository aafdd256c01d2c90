/*
 * Drives a list that mixes AdActivity.NormalItem rows, each shown as a single title, with ad views
 * from the ad SDK in one List<Object>, telling them apart by runtime type. Ads are added or
 * removed by position, and each bound ad's position is recorded in a map the caller supplies.
 * Binding an ad attaches it to the row's container and renders it, and skips that work when the
 * container already holds the same ad.
 */
package com.homework.fw.gfz.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.homework.fw.gfz.R;
import com.homework.fw.gfz.ui.activity.AdActivity;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.HashMap;
import java.util.List;

public class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.CustomViewHolder> {

   private List<Object> mData;
   private HashMap<NativeExpressADView, Integer> mAdViewPositionMap;

   static final int TYPE_DATA = 0;
   static final int TYPE_AD = 1;

   public CustomAdapter(List mData,HashMap<NativeExpressADView, Integer> mAdViewPositionMap) {
      this.mData=mData;
      this.mAdViewPositionMap=mAdViewPositionMap;
   }

   /**
    * 将广告数据添加在 position 的位置
    * 如果 position 不在 mData 范围内，或 NativeExpressADView 为 null，则不添加
    */

   public void addADViewToPosition(int position, NativeExpressADView view) {
      // Position must be below the current size, so inserting at the end is refused; the list is
      // not notified here.
      if (position >= 0 && position < mData.size() && view != null) {
         mData.add(position, view);
      }
   }

   public void removeADView(int position, NativeExpressADView view) {
      // Example: with 8 elements and position 2, the size becomes 7 and rows 2 to 6 (5 rows) are
      // rebound, so their recorded positions refresh.
      mData.remove(position);
      notifyItemRemoved(position); // 刷新被删除的地方
      notifyItemRangeChanged(position, mData.size() - position); // 刷新被删除数据，以及其后面的数据
   }

   @Override
   public int getItemCount() {
      if (mData != null) {
         return mData.size();
      }
      return 0;
   }

   @Override
   public int getItemViewType(int position) {
      return mData.get(position) instanceof NativeExpressADView ? TYPE_AD
              : TYPE_DATA;
   }

   @Override
   public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      int resId = 0;
      switch (viewType) {
         case TYPE_DATA:
            resId = R.layout.item_data;
            break;
         case TYPE_AD:
            resId = R.layout.item_express_ad;
            break;
      }

      // Without a parent, the root's layout params from the XML are not applied.
      View inflate = LayoutInflater.from(parent.getContext()).inflate(resId,
              null);

      return new CustomViewHolder(inflate);
   }

   @Override
   public void onBindViewHolder(CustomViewHolder holder, final int position) {
      if (TYPE_AD == getItemViewType(position)) {
         NativeExpressADView ad = (NativeExpressADView) mData.get(position);
         mAdViewPositionMap.put(ad, position); // 把每个广告在列表中位置记录下来
         // The same ad is already in place, so it is neither detached nor rendered again.
         if (holder.container.getChildCount() > 0
                 && holder.container.getChildAt(0) == ad) {
            return;
         }

         if (holder.container.getChildCount() > 0) {
            holder.container.removeAllViews();
         }

         // 广告可能被重复add multi-times
         if (ad.getParent() != null) {
            ((ViewGroup) ad.getParent()).removeView(ad);
         }

         holder.container.addView(ad);
         /*
          *  调用render方法后sdk才会开始展示广告
          */
         ad.render();
      } else {
         // Non-ad elements must be AdActivity.NormalItem or this cast throws.
         AdActivity.NormalItem item = (AdActivity.NormalItem) mData.get(position);
         holder.title.setText(item.getTitle());
      }
   }

   class CustomViewHolder extends RecyclerView.ViewHolder {
      public TextView title;
      public ViewGroup container;
      /**
       * Both lookups run for either layout; findViewById returns null for an id the layout lacks,
       * and binding reads only the field that fits the row type.
       */
      public CustomViewHolder(View view) {
         super(view);
         title = view.findViewById(R.id.title);
         container = view.findViewById(R.id.express_ad_container);
      }
   }
}
