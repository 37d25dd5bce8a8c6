package com.quaravel.banshengyuan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.quaravel.banshengyuan.R;
import com.quaravel.banshengyuan.adapter.PostDetailComment2ListAdapter;
import com.quaravel.banshengyuan.entitys.CommentAndReplysEntity;
import com.quaravel.banshengyuan.entitys.PersonalDataEntity;
import com.quaravel.banshengyuan.entitys.PostDetailEntity;
import com.quaravel.banshengyuan.entitys.PostDetailImageEntity;
import com.quaravel.banshengyuan.entitys.ReplysEntity;
import com.quaravel.banshengyuan.entitys.SuccessEntity;
import com.quaravel.banshengyuan.entitys.UserEntity;
import com.quaravel.banshengyuan.mvp.iview.IBaseView;
import com.quaravel.banshengyuan.mvp.presenter.IHomePresenter;
import com.quaravel.banshengyuan.mvp.presenter.IMyPresenter;
import com.quaravel.banshengyuan.mvp.presenterimpl.HomePresenterImpl;
import com.quaravel.banshengyuan.mvp.presenterimpl.MyPresenterImpl;
import com.quaravel.banshengyuan.sys.App;
import com.quaravel.banshengyuan.util.AnimationUtil;
import com.quaravel.banshengyuan.util.DataBaseUtils;
import com.quaravel.banshengyuan.util.HttpUrlUtils;
import com.quaravel.banshengyuan.util.SmileUtils;
import com.quaravel.banshengyuan.util.SnackbarUtil;
import com.quaravel.banshengyuan.util.TimeUtil;
import com.quaravel.banshengyuan.widget.BigImageBrowserActivity;
import com.quaravel.banshengyuan.widget.MyListView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子详情：帖子、评论和回复，点赞、评论、回复、关注、私聊。由 "id"（帖子的 content_id）打开。
 */
public class PostDetailActivity extends SwipeBackBaseActivity {
    // 以下字段由 PostDetailActivity$$ViewBinder 赋值
    CircleImageView userHeader;
    TextView userNick;
    TextView postPublishTime;
    TextView postContent;
    MyListView commentList;
    TextView praiseNumber;
    TextView commentNumber;
    LinearLayout moreLayout;
    ViewPager vPager;
    LinearLayout more;
    EditText etSendmessage;
    LinearLayout llBtnContainer;
    ScrollView myScrollView;
    Button replyButton;
    Button publishComment;
    ImageView sexImage;
    MaterialRefreshLayout materialRefreshLayout;
    ImageView img1;
    ImageView img2;
    ImageView img3;
    LinearLayout llyGroup;
    LinearLayout tuGroup;
    ImageView tuo_img_1;
    ImageView tuo_img_2;
    LinearLayout sui_lly_group;
    ImageView sui_img_1;
    LinearLayout lly_group_tu;
    ImageView img_tu_1;
    ImageView img_tu_2;
    ImageView img_tu_3;
    LinearLayout tuo_group;
    ImageView tuo_i_1;
    ImageView tuo_i_2;
    TextView browse_count;
    TextView tv_status;
    LinearLayout ll_gont;
    TextView tv_name;

    private String contentId;
    private String token;
    private IHomePresenter iHomePresenter;
    private IMyPresenter iMyPresenter;
    private PostDetailEntity postDetailEntity;
    private ArrayList<CommentAndReplysEntity> comments = new ArrayList<>();
    private PostDetailComment2ListAdapter commentAdapter;
    //回复的评论id，为null时发表的是评论
    private String replyCommentId = null;
    //是否已关注作者
    private boolean isConcern = false;
    private String concernKey;
    //帖子图片（服务器路径）和显示它们的图片框，顺序相同
    private ArrayList<String> photos = new ArrayList<>();
    private ImageView[] shownImages = new ImageView[0];
    private boolean isRefresh = false;
    private final String TAG = "PostDetailActivity";
    private final String POSTREQTAG = TAG + "postDetail";
    private final String COMMENTSREQTAG = TAG + "commentAndReply";
    private final String ACTIONREQTAG = TAG + "action";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_detail);
        ButterKnife.bind(this);
        isNetConection(userNick);
        contentId = getIntent().getStringExtra("id");
        token = App.TOKEN;
        iHomePresenter = new HomePresenterImpl();
        iMyPresenter = new MyPresenterImpl();
        reqTags.add(POSTREQTAG);
        reqTags.add(COMMENTSREQTAG);
        reqTags.add(ACTIONREQTAG);
        initView();
        setData();
    }

    private void initView() {
        commentAdapter = new PostDetailComment2ListAdapter(comments, new UserEntity(), this);
        commentList.setAdapter(commentAdapter);
        //点评论回复该评论
        commentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startReply(position, comments.get(position).getCustomer().getNickname());
            }
        });
        //点回复，回复到同一条评论下
        commentAdapter.setOnRelyItemClickListener(new PostDetailComment2ListAdapter.OnRelyItemClickListener() {
            @Override
            public void onItemClick(int commentPosition, int replyPosition) {
                ReplysEntity reply = comments.get(commentPosition).getReplys().get(replyPosition);
                String nick = reply.getNickname();
                startReply(commentPosition, TextUtils.isEmpty(nick) ? comments.get(commentPosition).getCustomer().getNickname() : nick);
            }

            @Override
            public void onItemLongClick(int commentPosition) {
            }
        });
        commentAdapter.setOnCommentPraiseClickListener(new PostDetailComment2ListAdapter.OnCommentPraiseClickListener() {
            @Override
            public void onItemClick(int position) {
                praiseComment(position);
            }

            @Override
            public void onItemLongClick(int position) {
            }
        });
        commentAdapter.setOnCommentImageClickListener(new PostDetailComment2ListAdapter.OnCommentImageClickListener() {
            @Override
            public void onItemClick(int commentPosition) {
                openUser(comments.get(commentPosition).getCustomer());
            }

            @Override
            public void onItemLongClick(int commentPosition) {
            }
        });
        materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                isRefresh = true;
                setData();
            }
        });
        initSmiles();
    }

    /**
     * 表情面板：每页一格一个表情，点了把表情码插进输入框
     */
    private void initSmiles() {
        final int pageSize = 21;
        final List<View> pages = new ArrayList<>();
        for (int start = 0; start < SmileUtils.SMILE_CODES.length; start += pageSize) {
            final List<CharSequence> smiles = new ArrayList<>();
            for (int i = start; i < Math.min(start + pageSize, SmileUtils.SMILE_CODES.length); i++) {
                smiles.add(SmileUtils.getSmiledText(this, SmileUtils.SMILE_CODES[i]));
            }
            GridView gridView = new GridView(this);
            gridView.setNumColumns(7);
            gridView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, smiles));
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    int index = Math.max(etSendmessage.getSelectionStart(), 0);
                    etSendmessage.getText().insert(index, smiles.get(position));
                }
            });
            pages.add(gridView);
        }
        vPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    private void setData() {
        iHomePresenter.postDetail(token == null ? "" : token, contentId, POSTREQTAG, postView);
        loadComments();
    }

    private void loadComments() {
        loadComments(1, new ArrayList<CommentAndReplysEntity>());
    }

    /**
     * 评论按页取，一页到了就显示并取下一页，直到服务器说没有了（"001"，presenter 传来 1 而不是字符串资源）
     */
    private void loadComments(final int page, final ArrayList<CommentAndReplysEntity> loaded) {
        iHomePresenter.commentAndReply(contentId, page, COMMENTSREQTAG, new IBaseView() {
            @Override
            public void loading() {
            }

            @Override
            public void dismiss() {
                isRefresh = false;
                if (materialRefreshLayout != null) {
                    materialRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void requestError(int msgResId, Exception e) {
                if (commentList == null) {
                    return;
                }
                if (msgResId == 1) {
                    showComments(loaded);
                } else {
                    SnackbarUtil.show(commentList, getResources().getString(msgResId), false);
                }
            }

            @Override
            public void response(Object object) {
                if (object != null && commentList != null) {
                    loaded.addAll((List<CommentAndReplysEntity>) object);
                    showComments(new ArrayList<>(loaded));
                    loadComments(page + 1, loaded);
                }
            }
        });
    }

    private IBaseView postView = new IBaseView() {
        @Override
        public void loading() {
            if (!isRefresh) {
                dialog.show();
            }
        }

        @Override
        public void dismiss() {
            dialog.dismiss();
        }

        @Override
        public void requestError(int msgResId, Exception e) {
            dialog.dismiss();
            if (userNick != null) {
                SnackbarUtil.show(userNick, getResources().getString(msgResId), false);
            }
        }

        @Override
        public void response(Object object) {
            dialog.dismiss();
            if (object != null && userNick != null) {
                postDetailEntity = (PostDetailEntity) object;
                showPost();
            }
        }
    };

    private void showComments(ArrayList<CommentAndReplysEntity> list) {
        for (CommentAndReplysEntity comment : list) {
            if (comment.getReplys() == null) {
                comment.setReplys(new ArrayList<ReplysEntity>());
            }
        }
        comments = list;
        commentAdapter.update(comments, postUser());
    }

    private UserEntity postUser() {
        if (postDetailEntity != null && postDetailEntity.getCustomer() != null) {
            return postDetailEntity.getCustomer();
        }
        return new UserEntity();
    }

    private void showPost() {
        UserEntity customer = postUser();
        userNick.setText(TextUtils.isEmpty(customer.getNickname()) ? getString(R.string.post_no_nickname) : customer.getNickname());
        sexImage.setImageResource("2".equals(customer.getSex()) ? R.drawable.human_1 : R.drawable.human_0);
        Glide.with(this).load(HttpUrlUtils.getUrl(customer.getHead_picture()))
                .error(R.drawable.iv_sample)
                .dontAnimate()
                .into(userHeader);
        if (postDetailEntity.getAdd_time() != null && !TextUtils.isEmpty(postDetailEntity.getAdd_time().getStamp())) {
            // 时间戳是秒，补 "000" 成毫秒
            long tim = Long.parseLong(postDetailEntity.getAdd_time().getStamp() + "000");
            postPublishTime.setText(TimeUtil.getDescriptionTimeFromTimestamp(tim));
        }
        if (TextUtils.isEmpty(postDetailEntity.getTitle())) {
            ll_gont.setVisibility(View.GONE);
        } else {
            ll_gont.setVisibility(View.VISIBLE);
            tv_name.setText(SmileUtils.getSmiledText(this, postDetailEntity.getTitle()));
        }
        postContent.setText(SmileUtils.getSmiledText(this, postDetailEntity.getData()));
        praiseNumber.setText(postDetailEntity.getPraise());
        commentNumber.setText(postDetailEntity.getComment_total());
        browse_count.setText(postDetailEntity.getBrowse_count());
        showImages(postDetailEntity.getImages());
        commentAdapter.update(comments, customer);
        concernKey = postDetailEntity.getConcern_key();
        //自己的帖子不显示关注
        if (!TextUtils.isEmpty(token) && token.equals(customer.getToken())) {
            moreLayout.setVisibility(View.GONE);
        } else {
            moreLayout.setVisibility(View.VISIBLE);
            showConcern();
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(customer.getToken())) {
                iMyPresenter.personalData(customer.getToken(), token, POSTREQTAG, concernStateView);
            }
        }
    }

    /**
     * 作者资料里的关注状态（"1" 已关注）
     */
    private IBaseView concernStateView = new IBaseView() {
        @Override
        public void loading() {
        }

        @Override
        public void dismiss() {
        }

        @Override
        public void requestError(int msgResId, Exception e) {
        }

        @Override
        public void response(Object object) {
            if (object != null && tv_status != null) {
                PersonalDataEntity personalDataEntity = (PersonalDataEntity) object;
                isConcern = "1".equals(personalDataEntity.getConcern_status());
                if (TextUtils.isEmpty(concernKey)) {
                    concernKey = personalDataEntity.getConcern_key();
                }
                showConcern();
            }
        }
    };

    private void showConcern() {
        tv_status.setText(isConcern ? R.string.post_followed : R.string.post_follow);
    }

    /**
     * 与 TellFramentAdapter 同样按张数排：1 张、2 张、3 张各用一组，4 到 6 张再加第二行
     */
    private void showImages(ArrayList<PostDetailImageEntity> images) {
        photos.clear();
        if (images != null) {
            for (PostDetailImageEntity image : images) {
                photos.add(image.getImage());
            }
        }
        sui_lly_group.setVisibility(View.GONE);
        tuGroup.setVisibility(View.GONE);
        llyGroup.setVisibility(View.GONE);
        tuo_group.setVisibility(View.GONE);
        lly_group_tu.setVisibility(View.GONE);
        int size = photos.size();
        if (size == 0) {
            shownImages = new ImageView[0];
        } else if (size == 1) {
            shownImages = new ImageView[]{sui_img_1};
        } else if (size == 2) {
            shownImages = new ImageView[]{tuo_img_1, tuo_img_2};
        } else if (size == 3) {
            shownImages = new ImageView[]{img1, img2, img3};
        } else if (size == 4) {
            shownImages = new ImageView[]{tuo_img_1, tuo_img_2, tuo_i_1, tuo_i_2};
        } else if (size == 5) {
            shownImages = new ImageView[]{img1, img2, img3, tuo_i_1, tuo_i_2};
        } else {
            shownImages = new ImageView[]{img1, img2, img3, img_tu_1, img_tu_2, img_tu_3};
        }
        for (int i = 0; i < shownImages.length; i++) {
            ((View) shownImages[i].getParent()).setVisibility(View.VISIBLE);
            Glide.with(this).load(HttpUrlUtils.getUrl(photos.get(i)))
                    .error(R.drawable.iv_sample)
                    .centerCrop()
                    .into(shownImages[i]);
        }
    }

    /**
     * 绑定的所有点击都到这里，按 id 区分
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_image:
                onBackPressed();
                break;
            case R.id.user_header:
                if (postDetailEntity != null) {
                    openUser(postDetailEntity.getCustomer());
                }
                break;
            case R.id.more_layout:
                concern();
                break;
            case R.id.post_praise_layout:
                praisePost();
                break;
            case R.id.publish_comment:
                sendComment();
                break;
            case R.id.reply_comment:
                sendReply();
                break;
            case R.id.biaoqing_btn:
                togglePanel(vPager, llBtnContainer);
                break;
            case R.id.more_btn:
                togglePanel(llBtnContainer, vPager);
                break;
            case R.id.chat_layout:
                chat();
                break;
            case R.id.et_comment:
                more.setVisibility(View.GONE);
                break;
            case R.id.all_layout:
                more.setVisibility(View.GONE);
                endReply();
                hideKeyboard();
                break;
            default:
                openImage(view);
                break;
        }
    }

    private void openImage(View view) {
        for (int i = 0; i < shownImages.length; i++) {
            if (shownImages[i] == view) {
                Intent intent = new Intent(this, BigImageBrowserActivity.class);
                intent.putStringArrayListExtra("photos", photos);
                intent.putExtra("position", i);
                startActivity(intent);
                AnimationUtil.activityZoomAnimation(this);
                return;
            }
        }
    }

    private void openUser(UserEntity user) {
        if (user != null && !TextUtils.isEmpty(user.getToken())) {
            Intent intent = new Intent(this, PersonOthersActivity.class);
            intent.putExtra("token", user.getToken());
            startActivity(intent);
            AnimationUtil.activityZoomAnimation(this);
        }
    }

    private void togglePanel(View show, View hide) {
        if (more.getVisibility() == View.VISIBLE && show.getVisibility() == View.VISIBLE) {
            more.setVisibility(View.GONE);
        } else {
            hideKeyboard();
            more.setVisibility(View.VISIBLE);
            show.setVisibility(View.VISIBLE);
            hide.setVisibility(View.GONE);
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etSendmessage.getWindowToken(), 0);
    }

    /**
     * 需要登录的操作先看有没有 token
     */
    private boolean checkLogin() {
        if (TextUtils.isEmpty(token)) {
            SnackbarUtil.show(userNick, getString(R.string.post_login_first), false);
            return false;
        }
        return true;
    }

    private void praisePost() {
        if (!checkLogin() || postDetailEntity == null) {
            return;
        }
        iHomePresenter.zambia(token, Integer.parseInt(contentId), ACTIONREQTAG, new ActionView() {
            @Override
            void onSuccess() {
                praiseNumber.setText(String.valueOf(toInt(praiseNumber.getText().toString()) + 1));
            }
        });
    }

    private void praiseComment(final int position) {
        if (!checkLogin()) {
            return;
        }
        final CommentAndReplysEntity comment = comments.get(position);
        iHomePresenter.commentZambia(token, comment.getComment_id(), ACTIONREQTAG, new ActionView() {
            @Override
            void onSuccess() {
                comment.setPraise(String.valueOf(toInt(comment.getPraise()) + 1));
                commentAdapter.notifyDataSetChanged();
            }
        });
    }

    private void sendComment() {
        final String text = etSendmessage.getText().toString().trim();
        if (!checkLogin()) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            SnackbarUtil.show(etSendmessage, getString(R.string.post_content_empty), false);
            return;
        }
        iHomePresenter.comment(token, Integer.parseInt(contentId), text, ACTIONREQTAG, new ActionView() {
            @Override
            void onSuccess() {
                etSendmessage.setText("");
                more.setVisibility(View.GONE);
                commentNumber.setText(String.valueOf(toInt(commentNumber.getText().toString()) + 1));
                iHomePresenter.invokePush(token, contentId, ACTIONREQTAG, pushView);
                loadComments();
            }
        });
    }

    private void startReply(int commentPosition, String nick) {
        replyCommentId = comments.get(commentPosition).getComment_id();
        etSendmessage.setHint(getString(R.string.post_reply_hint, TextUtils.isEmpty(nick) ? getString(R.string.post_no_nickname) : nick));
        publishComment.setVisibility(View.GONE);
        replyButton.setVisibility(View.VISIBLE);
        etSendmessage.requestFocus();
    }

    private void endReply() {
        replyCommentId = null;
        etSendmessage.setHint(R.string.post_comment_hint);
        replyButton.setVisibility(View.GONE);
        publishComment.setVisibility(View.VISIBLE);
    }

    private void sendReply() {
        final String text = etSendmessage.getText().toString().trim();
        final String commentId = replyCommentId;
        if (!checkLogin() || commentId == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            SnackbarUtil.show(etSendmessage, getString(R.string.post_content_empty), false);
            return;
        }
        // HomePresenterImpl.replay 的参数顺序：token, contentid, data, commentid
        iHomePresenter.replay(token, contentId, text, commentId, ACTIONREQTAG, new ActionView() {
            @Override
            void onSuccess() {
                etSendmessage.setText("");
                more.setVisibility(View.GONE);
                endReply();
                iHomePresenter.invokePushReply(token, contentId, commentId, ACTIONREQTAG, pushView);
                loadComments();
            }
        });
    }

    private void concern() {
        if (!checkLogin() || postDetailEntity == null) {
            return;
        }
        if (token.equals(postUser().getToken())) {
            SnackbarUtil.show(userNick, getString(R.string.post_self_follow), false);
            return;
        }
        //成功后即为点击时要的状态（作者资料里的关注状态可能在这之间才到）
        final boolean follow = !isConcern;
        ActionView concernView = new ActionView() {
            @Override
            void onSuccess() {
                isConcern = follow;
                showConcern();
            }
        };
        if (isConcern) {
            iHomePresenter.cancelConcern(token, concernKey, ACTIONREQTAG, concernView);
        } else {
            iHomePresenter.concern(token, concernKey, ACTIONREQTAG, concernView);
        }
    }

    private void chat() {
        if (!checkLogin() || postDetailEntity == null) {
            return;
        }
        UserEntity customer = postUser();
        if (token.equals(customer.getToken())) {
            SnackbarUtil.show(userNick, getString(R.string.post_self_chat), false);
            return;
        }
        if (TextUtils.isEmpty(customer.getPhone_number())) {
            customer.setPhone_number(postDetailEntity.getPhone_number());
        }
        if (!TextUtils.isEmpty(customer.getPhone_number())) {
            //先存下对方，聊天页显示昵称和头像
            DataBaseUtils.insertDataByPost(this, customer);
            Intent intent = new Intent(this, ChatActivity.class);
            intent.putExtra("userId", customer.getPhone_number());
            intent.putExtra("token", customer.getToken());
            startActivity(intent);
            AnimationUtil.activityZoomAnimation(this);
        }
    }

    private int toInt(String number) {
        try {
            return Integer.parseInt(number);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 点赞、评论、回复、关注的回调：成功时提示服务器的话再 onSuccess，失败时提示 presenter 给的错误
     */
    private abstract class ActionView implements IBaseView {
        abstract void onSuccess();

        @Override
        public void loading() {
            dialog.show();
        }

        @Override
        public void dismiss() {
            dialog.dismiss();
        }

        @Override
        public void requestError(int msgResId, Exception e) {
            dialog.dismiss();
            if (userNick != null) {
                SnackbarUtil.show(userNick, getResources().getString(msgResId), false);
            }
        }

        @Override
        public void response(Object object) {
            dialog.dismiss();
            //页面已关闭
            if (userNick == null) {
                return;
            }
            if (object instanceof SuccessEntity && !TextUtils.isEmpty(((SuccessEntity) object).getSuccess())) {
                SnackbarUtil.show(userNick, ((SuccessEntity) object).getSuccess(), false);
            }
            onSuccess();
        }
    }

    //推送只通知服务器，不提示
    private IBaseView pushView = new IBaseView() {
        @Override
        public void loading() {
        }

        @Override
        public void dismiss() {
        }

        @Override
        public void requestError(int msgResId, Exception e) {
        }

        @Override
        public void response(Object object) {
        }
    };
}
