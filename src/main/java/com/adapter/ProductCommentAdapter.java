/*
 * Binds each product comment to a row. The name, time text and comment text go to text views, the
 * avatar URL is loaded through the shared okHttpManage, and the praise string becomes the star
 * rating.
 */
package com.adapter;

import android.widget.ImageView;
import android.widget.RatingBar;

import com.MyApplication;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.entity.ProductComment;

import java.util.List;

import org.unionapp.wysg.R;

public class ProductCommentAdapter extends BaseQuickAdapter<ProductComment.ListBean.CommentListBean> {

    public ProductCommentAdapter(List<ProductComment.ListBean.CommentListBean> data) {
        super(R.layout.recyclerview_comment_item, data);
    }
    @Override protected void convert(BaseViewHolder baseViewHolder, ProductComment.ListBean.CommentListBean commentListBean) {
        baseViewHolder.setText(R.id.name, commentListBean.getName());
        baseViewHolder.setText(com.cjj.R.id.time,commentListBean.getTime_spec_info());
        baseViewHolder.setText(R.id.comment,commentListBean.getContent());
        MyApplication.okHttpManage.LoadImage((ImageView) baseViewHolder.getView(com.cjj.R.id.icon),commentListBean.getHead_pic());
        String praise=commentListBean.getPraise();
        RatingBar ratingBar=(RatingBar)baseViewHolder.getView(R.id.ratingbar);
        // praise must parse as a float; a non-numeric string throws NumberFormatException.
        ratingBar.setRating(Float.valueOf(praise));
    }
}
