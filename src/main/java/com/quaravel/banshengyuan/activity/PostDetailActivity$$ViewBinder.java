/*
 * Connects a PostDetailActivity to its inflated layout using ButterKnife's ViewBinder contract.
 * bind looks up each view by resource id in source through the Finder and casts it into the
 * matching field on the target. For many of these views it also attaches a
 * DebouncingOnClickListener that calls the target's single OnClick(View) method. unbind sets the
 * same 37 fields back to null. bind needs the layout to exist in source already, and because every
 * listener makes the same call, OnClick must tell the views apart from the View it receives.
 */
package com.quaravel.banshengyuan.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravel.banshengyuan.R;

/**
 * T is bounded by PostDetailActivity, so one binder also serves its subclasses. Because the fields
 * are assigned directly, none of them may be private.
 */
public class PostDetailActivity$$ViewBinder<T extends PostDetailActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * source is where views are searched, and the Finder decides how that search runs. The quoted
     * description strings go into the error raised when a required view is missing or cannot be
     * cast to the field's type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // This one local is reused for every lookup, so each listener has to be attached before
        // the next findRequiredView call overwrites it.
        View view;
        view = finder.findRequiredView(source, R.id.user_header, "field 'userHeader' and method 'OnClick'");
        // castView converts to the declared type of userHeader. If the layout's view at this id
        // has another class, binding stops here with an error.
        target.userHeader = finder.castView(view, R.id.user_header, "field 'userHeader'");
        // DebouncingOnClickListener drops a click that arrives too soon after another bound click,
        // then re-enables itself on the main thread. This stops a double tap from running OnClick
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // target is final so the anonymous listener can capture it. v is the clicked view,
                // which lets OnClick branch on its id.
                target.OnClick(v);
            }
        });
        // The views from here to commentNumber are bound as fields only, so clicks on them reach
        // no handler from this binder.
        view = finder.findRequiredView(source, R.id.user_nick, "field 'userNick'");
        target.userNick = finder.castView(view, R.id.user_nick, "field 'userNick'");
        view = finder.findRequiredView(source, R.id.post_publish_time, "field 'postPublishTime'");
        target.postPublishTime = finder.castView(view, R.id.post_publish_time, "field 'postPublishTime'");
        view = finder.findRequiredView(source, R.id.post_content, "field 'postContent'");
        target.postContent = finder.castView(view, R.id.post_content, "field 'postContent'");
        view = finder.findRequiredView(source, R.id.comment_list, "field 'commentList'");
        target.commentList = finder.castView(view, R.id.comment_list, "field 'commentList'");
        view = finder.findRequiredView(source, R.id.praise_number, "field 'praiseNumber'");
        target.praiseNumber = finder.castView(view, R.id.praise_number, "field 'praiseNumber'");
        // The id post_comment_number fills the field commentNumber. Where a field name differs
        // from its id, search by the id when tracing a view in the layout.
        view = finder.findRequiredView(source, R.id.post_comment_number, "field 'commentNumber'");
        target.commentNumber = finder.castView(view, R.id.post_comment_number, "field 'commentNumber'");
        // moreLayout is both stored and clickable, while more, bound just below, is stored only.
        view = finder.findRequiredView(source, R.id.more_layout, "field 'moreLayout' and method 'OnClick'");
        target.moreLayout = finder.castView(view, R.id.more_layout, "field 'moreLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.vPager, "field 'vPager'");
        target.vPager = finder.castView(view, R.id.vPager, "field 'vPager'");
        view = finder.findRequiredView(source, R.id.more, "field 'more'");
        target.more = finder.castView(view, R.id.more, "field 'more'");
        // The id et_comment fills etSendmessage, and clicks on it go to the shared OnClick like
        // the others.
        view = finder.findRequiredView(source, R.id.et_comment, "field 'etSendmessage' and method 'OnClick'");
        target.etSendmessage = finder.castView(view, R.id.et_comment, "field 'etSendmessage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_btn_container, "field 'llBtnContainer'");
        target.llBtnContainer = finder.castView(view, R.id.ll_btn_container, "field 'llBtnContainer'");
        // The all_layout view is stored in myScrollView, and a click on it also reaches OnClick.
        // OnClick therefore needs a branch for this id or a default that ignores it.
        view = finder.findRequiredView(source, R.id.all_layout, "field 'myScrollView' and method 'OnClick'");
        target.myScrollView = finder.castView(view, R.id.all_layout, "field 'myScrollView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // replyButton and publishComment are separate ids that both route to the same OnClick, so
        // the handler alone decides which action each one triggers.
        view = finder.findRequiredView(source, R.id.reply_comment, "field 'replyButton' and method 'OnClick'");
        target.replyButton = finder.castView(view, R.id.reply_comment, "field 'replyButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.publish_comment, "field 'publishComment' and method 'OnClick'");
        target.publishComment = finder.castView(view, R.id.publish_comment, "field 'publishComment'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.sex_image, "field 'sexImage'");
        target.sexImage = finder.castView(view, R.id.sex_image, "field 'sexImage'");
        // The id refreshView fills materialRefreshLayout, a view with no click handler here.
        view = finder.findRequiredView(source, R.id.refreshView, "field 'materialRefreshLayout'");
        target.materialRefreshLayout = finder.castView(view, R.id.refreshView, "field 'materialRefreshLayout'");
        // The three img_ views each get their own listener instance. All three forward to the same
        // method.
        view = finder.findRequiredView(source, R.id.img_1, "field 'img1' and method 'OnClick'");
        target.img1 = finder.castView(view, R.id.img_1, "field 'img1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.img_2, "field 'img2' and method 'OnClick'");
        target.img2 = finder.castView(view, R.id.img_2, "field 'img2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.img_3, "field 'img3' and method 'OnClick'");
        target.img3 = finder.castView(view, R.id.img_3, "field 'img3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.lly_group, "field 'llyGroup'");
        target.llyGroup = finder.castView(view, R.id.lly_group, "field 'llyGroup'");
        // The id tuo_lly_group fills tuGroup, while tuo_group further down fills a different
        // field, tuo_group.
        view = finder.findRequiredView(source, R.id.tuo_lly_group, "field 'tuGroup'");
        target.tuGroup = finder.castView(view, R.id.tuo_lly_group, "field 'tuGroup'");
        // The view groups and their child images come in pairs here, such as tuo_lly_group with
        // tuo_img_1 and tuo_img_2. The groups are stored only, and the images are stored and
        // clickable.
        view = finder.findRequiredView(source, R.id.tuo_img_1, "field 'tuo_img_1' and method 'OnClick'");
        target.tuo_img_1 = finder.castView(view, R.id.tuo_img_1, "field 'tuo_img_1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tuo_img_2, "field 'tuo_img_2' and method 'OnClick'");
        target.tuo_img_2 = finder.castView(view, R.id.tuo_img_2, "field 'tuo_img_2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // sui_lly_group holds a single clickable image, sui_img_1, unlike the other groups, which
        // have two or three.
        view = finder.findRequiredView(source, R.id.sui_lly_group, "field 'sui_lly_group'");
        target.sui_lly_group = finder.castView(view, R.id.sui_lly_group, "field 'sui_lly_group'");
        view = finder.findRequiredView(source, R.id.sui_img_1, "field 'sui_img_1' and method 'OnClick'");
        target.sui_img_1 = finder.castView(view, R.id.sui_img_1, "field 'sui_img_1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // lly_group_tu and its three img_tu_ children follow the same pattern as llyGroup and img1
        // to img3, but under different ids.
        view = finder.findRequiredView(source, R.id.lly_group_tu, "field 'lly_group_tu'");
        target.lly_group_tu = finder.castView(view, R.id.lly_group_tu, "field 'lly_group_tu'");
        view = finder.findRequiredView(source, R.id.img_tu_1, "field 'img_tu_1' and method 'OnClick'");
        target.img_tu_1 = finder.castView(view, R.id.img_tu_1, "field 'img_tu_1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.img_tu_2, "field 'img_tu_2' and method 'OnClick'");
        target.img_tu_2 = finder.castView(view, R.id.img_tu_2, "field 'img_tu_2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.img_tu_3, "field 'img_tu_3' and method 'OnClick'");
        target.img_tu_3 = finder.castView(view, R.id.img_tu_3, "field 'img_tu_3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // tuo_group with tuo_i_1 and tuo_i_2 is a third image group. Its ids are distinct from
        // tuo_lly_group and its children.
        view = finder.findRequiredView(source, R.id.tuo_group, "field 'tuo_group'");
        target.tuo_group = finder.castView(view, R.id.tuo_group, "field 'tuo_group'");
        view = finder.findRequiredView(source, R.id.tuo_i_1, "field 'tuo_i_1' and method 'OnClick'");
        target.tuo_i_1 = finder.castView(view, R.id.tuo_i_1, "field 'tuo_i_1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tuo_i_2, "field 'tuo_i_2' and method 'OnClick'");
        target.tuo_i_2 = finder.castView(view, R.id.tuo_i_2, "field 'tuo_i_2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // The four views from browse_count to tv_name are stored only, without listeners.
        view = finder.findRequiredView(source, R.id.browse_count, "field 'browse_count'");
        target.browse_count = finder.castView(view, R.id.browse_count, "field 'browse_count'");
        view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
        target.tv_status = finder.castView(view, R.id.tv_status, "field 'tv_status'");
        view = finder.findRequiredView(source, R.id.ll_gont, "field 'll_gont'");
        target.ll_gont = finder.castView(view, R.id.ll_gont, "field 'll_gont'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
        // From here on, views are looked up only to attach a listener and are stored in no field.
        // Lookup is still required, so a layout without these ids fails here, and unbind has
        // nothing to clear for them.
        view = finder.findRequiredView(source, R.id.biaoqing_btn, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.more_btn, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // chat_layout and post_praise_layout are clickable only. Any visual change on click must
        // be made through the view passed to OnClick.
        view = finder.findRequiredView(source, R.id.chat_layout, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.post_praise_layout, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // iv_image is the last required lookup. Any missing earlier id fails binding before it is
        // reached, leaving fields assigned up to that point.
        view = finder.findRequiredView(source, R.id.iv_image, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    /**
     * unbind reverses only the field assignments, clearing each one in the same order bind set it.
     * Listeners attached in bind are not removed here.
     */
    @Override
    public void unbind(T target) {
        // Clearing the fields lets the views be collected once nothing else refers to them. Any
        // code that runs after unbind and reads these fields gets null.
        target.userHeader = null;
        target.userNick = null;
        target.postPublishTime = null;
        target.postContent = null;
        target.commentList = null;
        target.praiseNumber = null;
        target.commentNumber = null;
        target.moreLayout = null;
        target.vPager = null;
        target.more = null;
        target.etSendmessage = null;
        target.llBtnContainer = null;
        // myScrollView is cleared like the rest, even though the view it held was also a click
        // source.
        target.myScrollView = null;
        target.replyButton = null;
        target.publishComment = null;
        target.sexImage = null;
        target.materialRefreshLayout = null;
        target.img1 = null;
        target.img2 = null;
        target.img3 = null;
        target.llyGroup = null;
        target.tuGroup = null;
        target.tuo_img_1 = null;
        target.tuo_img_2 = null;
        target.sui_lly_group = null;
        target.sui_img_1 = null;
        target.lly_group_tu = null;
        target.img_tu_1 = null;
        target.img_tu_2 = null;
        target.img_tu_3 = null;
        target.tuo_group = null;
        target.tuo_i_1 = null;
        target.tuo_i_2 = null;
        target.browse_count = null;
        target.tv_status = null;
        target.ll_gont = null;
        // tv_name is the last field bind assigns. Any field added to bind needs a matching line
        // here to be released.
        target.tv_name = null;
    }
}
