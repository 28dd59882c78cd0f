/*
 * Links a CommentAdapterPlayer.AdHolder to the name TextView and image ImageView in the inflated
 * ad row, and undoes that later. A lookup throws when its id is missing from the source view.
 * unbind drops the stored holder before nulling its fields, so calling it twice throws
 * IllegalStateException.
 */
package com.cyratia.media.ui.video_info.adpater;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jp3.xg2.R;

public class CommentAdapterPlayer$AdHolder_ViewBinding implements Unbinder {
    private CommentAdapterPlayer.AdHolder target;

    public CommentAdapterPlayer$AdHolder_ViewBinding(CommentAdapterPlayer.AdHolder target, View source) {
        this.target = target;

        target.itemCommentAdName = Utils.findRequiredViewAsType(source, R.id.item_comment_ad_name, "field 'itemCommentAdName'", TextView.class);
        target.itemCommentAdImage = Utils.findRequiredViewAsType(source, R.id.item_comment_ad_image, "field 'itemCommentAdImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        CommentAdapterPlayer.AdHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemCommentAdName = null;
        target.itemCommentAdImage = null;
    }
}
