/*
 * Shows the user's liked videos in a RecyclerView, in a normal mode or an edit mode chosen by
 * setEditMoudle. In normal mode, a tap on a cover hands the item to the IsIfDeleteMyLike host to
 * play. The delete icon opens a confirmation dialog, and its OK asks the host to delete on the
 * server. The host then calls deleteOkOne or deleteOkAll to drop rows. In edit mode, rows show
 * checkboxes, and the selection is kept as position strings in checkPosition. selectAllItem fills
 * or empties that list, and the host reads it with getCheckPosition.
 */
package com.cyratia.media.ui.new_download_manage.play_like;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jp3.xg2.R;
import com.cyratia.media.application.XGApplication;
import com.cyratia.media.base.ui.BaseRVListAdapter;
import com.cyratia.media.net.bean.GetUserSaveVideosResponse;
import com.cyratia.media.net.bean.LocalVideoInfo;
import com.cyratia.media.utils.tools.ClickTooQucik;
import com.cyratia.media.utils.tools.XGUtil;
import com.cyratia.media.utils.tools.download.utils.ToastUtils;
import com.cyratia.media.utils.views.MessageButtonDialog;

import java.util.ArrayList;
import java.util.List;

public class LikeRecordAdapter extends BaseRVListAdapter<GetUserSaveVideosResponse> implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private boolean isEditMoudle;

    /**
     * Selected row positions as decimal strings; for example, rows 0 and 2 give "0" and "2". These
     * match the checkbox tags set in onMyBindViewHolder. The list stays null until setEditMoudle
     * or selectAllItem creates it.
     */
    private List<String> checkPosition;

    private boolean clickSelectAll = false;

    IsIfDeleteMyLike isIfDeleteMyLike;
    /**
     * Holds the last single-delete dialog; deleteOkOne removes rows only once this has been set.
     */
    MessageButtonDialog dialogdelete;

    /**
     * Callbacks to the host: voidDeleteMyLike gets a confirmed single delete with the item id and
     * index, ifHaveDate runs after rows are removed, and playVideo gets a tapped item.
     */
    public interface IsIfDeleteMyLike {
        void voidDeleteMyLike(int id, int position, Context mcontext, boolean isok);

        void ifHaveDate();

        void playVideo(GetUserSaveVideosResponse watchHistory);
    }

    /**
     * Passes the empty-list message to the base adapter through setEmptyMsg.
     */
    public LikeRecordAdapter(List<GetUserSaveVideosResponse> data, IsIfDeleteMyLike isIfDeleteMyLike) {
        super(data);
        this.isIfDeleteMyLike = isIfDeleteMyLike;
        setEmptyMsg(XGApplication.getStringByResId(R.string.download_manage_play_like_empty));
    }

    /**
     * Every switch, into or out of edit mode, starts a fresh empty selection and rebinds all rows,
     * so the checkboxes and delete icons follow the new mode.
     */
    public void setEditMoudle(boolean isEditMoudle) {
        checkPosition = new ArrayList<>();
        this.isEditMoudle = isEditMoudle;
        notifyDataSetChanged();
    }

    public boolean isEditMoudle() {
        return isEditMoudle;
    }

    //全选与全不选
    public void selectAllItem(boolean isSelectAll) {
        if (checkPosition == null) {
            checkPosition = new ArrayList<>();
        }
        clickSelectAll = isSelectAll;
        if (!isSelectAll) {
            checkPosition.clear();
        } else {
            // With 3 items, the loop leaves "0", "1", "2". Clearing first keeps any position from
            // being listed twice.
            int len = getDatas().size();
            checkPosition.clear();
            for (int i = 0; i < len; i++) {
                checkPosition.add(i + "");
            }
        }

        notifyDataSetChanged();
    }

    public boolean isClickSelectAll() {
        return clickSelectAll;
    }

    public void setClickSelectAll(boolean clickSelectAll) {
        this.clickSelectAll = clickSelectAll;
    }

    /**
     * Returns the live list itself, so a caller's changes show up in the adapter's checkbox state.
     */
    public List<String> getCheckPosition() {
        return checkPosition;
    }

    @Override
    public RecyclerView.ViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_like_new, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onMyBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.setData(getDatas().get(position));
        // The delete button carries the title under tag_id1 and the bound item under tag_id2,
        // for onClick.
        viewHolder.itemHistoryDelete.setTag(R.id.tag_id1, getDatas().get(position).getTitle());
        viewHolder.itemHistoryDelete.setTag(R.id.tag_id2, getDatas().get(position));
        viewHolder.itemHistoryDelete.setOnClickListener(this);
        viewHolder.itemHistoryImageLayout.setTag(R.id.tag_id1, getDatas().get(position));
        viewHolder.itemHistoryImageLayout.setOnClickListener(this);
        if (isEditMoudle) {
            viewHolder.itemHistoryDelete.setVisibility(View.INVISIBLE);
            // The tag is set before setChecked. So when setChecked on a recycled holder fires
            // onCheckedChanged, the callback sees this row's position and a state taken from
            // checkPosition, and the list is left as it was.
            viewHolder.itemHistoryCheck.setTag(position + "");
            viewHolder.itemHistoryCheck.setOnCheckedChangeListener(this);
            viewHolder.itemHistoryCheck.setVisibility(View.VISIBLE);
            viewHolder.itemHistoryLayout.setTag(viewHolder.itemHistoryCheck);
            viewHolder.itemHistoryLayout.setOnClickListener(this);
            if (checkPosition.contains(position + "")) {
                viewHolder.itemHistoryCheck.setChecked(true);
            } else {
                viewHolder.itemHistoryCheck.setChecked(false);
            }
        } else {
            viewHolder.itemHistoryDelete.setVisibility(View.VISIBLE);
            viewHolder.itemHistoryCheck.setVisibility(View.GONE);
            // Leaving edit mode removes the row-body click, so tapping the row body does nothing;
            // the cover and delete icon keep their listeners.
            viewHolder.itemHistoryLayout.setOnClickListener(null);
        }
    }

    @Override
    public int onAddTopItemCount() {
        return 0;
    }

    @Override
    public int onAddBottomItemCount() {
        return 0;
    }

    @Override
    public int getMyItemViewType(int position) {
        return 0;
    }

    /**
     * Keeps checkPosition in step with one checkbox, using the position string in its tag. The
     * contains checks keep each position listed at most once.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        String position = (String) buttonView.getTag();
        if (isChecked) {
            if (!checkPosition.contains(position)) {
                checkPosition.add(position);
            }
        } else {
            if (checkPosition.contains(position)) {
                checkPosition.remove(position);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Drops taps that ClickTooQucik.isFastClick reports as coming too quickly.
        if (ClickTooQucik.isFastClick()) return;
        // In edit mode only a row-body tap acts: performClick toggles that row's checkbox, which
        // then calls onCheckedChanged. Every other tap is ignored.
        if (isEditMoudle) {
            switch (v.getId()) {
                case R.id.item_history_layout:
                    CheckBox check = ((CheckBox) v.getTag());
                    check.performClick();
                    break;
            }
            return;
        }

        switch (v.getId()) {
            case R.id.item_history_delete:
                String mTitle = ((String) v.getTag(R.id.tag_id1));
                GetUserSaveVideosResponse item = (GetUserSaveVideosResponse) v.getTag(R.id.tag_id2);
                // The position is the bound item's current index; rows above it may have been
                // deleted since the row was bound.
                deleteVideo(mTitle, getDatas().indexOf(item), v.getContext(), item.getId());
                break;
            case R.id.item_history_image_layout:
                if (!isEditMoudle) {
                    GetUserSaveVideosResponse watchHistory = ((GetUserSaveVideosResponse) v.getTag(R.id.tag_id1));
                    isIfDeleteMyLike.playVideo(watchHistory);
                }
                break;
        }
    }

    /***
     * @param id 用户收藏当前视频的id
     */
    private void deleteVideo(String mTitle, int position, Context mContext,int id) {
         // The dialog is kept in a field so deleteOkOne can dismiss it after the server confirms.
         // OK forwards the id and index with isok true, and cancel does nothing.
         dialogdelete = new MessageButtonDialog(
                mContext, mContext.getString(R.string.message_dialog_title),
                String.format(mContext.getString(R.string.message_dialog_delete_video), mTitle),
                false,
                new MessageButtonDialog.MyDialogOnClick() {
                    @Override
                    public void btnOk(MessageButtonDialog dialog) {
                            isIfDeleteMyLike.voidDeleteMyLike(id,position,mContext,true);
                    }

                    @Override
                    public void btnNo(MessageButtonDialog dialog) {

                    }
                });
        dialogdelete.show();
    }
    /**
     * The host calls this after the server deletes one item. With a dialog on record, it dismisses
     * the dialog, removes the item at position, animates just that row out and lets the host
     * recheck for an empty list. Without a dialog, it only shows a toast.
     */
    public void deleteOkOne(int position,Context mcontext) {
        if(dialogdelete!=null){
            dialogdelete.dismiss();
            deleteData(position);
            notifyItemRemoved(position);
            isIfDeleteMyLike.ifHaveDate();
        }else{
            ToastUtils.showToast(mcontext,"删除失败");
        }

    }
    /**
     * After a delete-all, empties the whole list and lets the host hide its edit bar.
     */
    public void deleteOkAll(Context mcontext) {
        clearData();
        isIfDeleteMyLike.ifHaveDate();
    }
    private void playVideo(LocalVideoInfo localVideoInfo, Context mContext) {
        localVideoInfo.getVod_id();
        XGUtil.playXG(localVideoInfo, ((Activity) mContext));
    }

    /**
     * The generated LikeRecordAdapter$ViewHolder_ViewBinding fills the annotated fields when
     * ButterKnife.bind runs in the constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_history_check)
        CheckBox itemHistoryCheck;
        @BindView(R.id.item_history_image)
        ImageView itemHistoryImage;
        @BindView(R.id.item_history_image_layout)
        CardView itemHistoryImageLayout;
        @BindView(R.id.item_history_delete)
        ImageView itemHistoryDelete;
        @BindView(R.id.item_history_name)
        TextView itemHistoryName;
        @BindView(R.id.item_history_play_position)
        TextView itemHistoryPlayPosition;
        @BindView(R.id.item_history_layout)
        LinearLayout itemHistoryLayout;

        @BindView(R.id.item_history_size)
        TextView itemHistorySize;
        private String address;
        private String movieId;

        private TextView time, title;
        private Button layout_play;
        private LinearLayout layout_delete;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void setData(GetUserSaveVideosResponse watchHistory) {
            address = watchHistory.getUrl();
            itemHistoryName.setText(watchHistory.getTitle());
            // Only items with cid 2 show the progress text; others clear it, as the holder may
            // have shown another row. Finished 1 shows the "all" label, otherwise "更新至" plus
            // the last title.
            if (watchHistory != null && (watchHistory.getCid() != 2  )) {
                itemHistoryPlayPosition.setText("");
            } else { //非电影
                if(watchHistory.getFinished() == 1){
                    itemHistoryPlayPosition.setText(XGApplication.getContext().getString(R.string.show_all_tv));
                }else {
                    itemHistoryPlayPosition.setText("更新至"+watchHistory.getLast_title());
                }
            }
            // The cover loads through XGUtil.testReferer with a placeholder chosen by the image
            // path. An empty path gets the local-video default, and any other path gets the
            // horizontal one.
            String imgUrl = watchHistory.getPath();
            if(TextUtils.isEmpty(imgUrl)){
                XGUtil.testReferer(itemHistoryImage.getContext(), imgUrl, itemHistoryImage, R.mipmap.bg_local_video_default);
            }else{
                XGUtil.testReferer(itemHistoryImage.getContext(), imgUrl, itemHistoryImage, R.mipmap.bg_video_plact_horizontal);
            }
        }
    }
}
