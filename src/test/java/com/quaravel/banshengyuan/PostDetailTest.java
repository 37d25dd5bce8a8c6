/*
 * Drives PostDetailActivity under Robolectric against a live server reached through the app's
 * presenters. Each test registers users through UserPresenter and publishes a post through
 * HomePresenterImpl. It may sign a reader in by writing preferences and the App statics, then
 * opens the screen, taps views and checks both the screen and what the server returns through
 * detail, comments and concernStatus. The error-code tests skip the screen and call
 * HomePresenterImpl directly, checking the resource id left in RecordingView's error field. The
 * waiting helpers poll through waitFor and advance the main looper so the screen's asynchronous
 * work and Snackbar timeouts can run.
 */
package com.quaravel.banshengyuan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quaravel.banshengyuan.activity.ChatActivity;
import com.quaravel.banshengyuan.activity.PersonOthersActivity;
import com.quaravel.banshengyuan.activity.PostDetailActivity;
import com.quaravel.banshengyuan.entitys.CommentAndReplysEntity;
import com.quaravel.banshengyuan.entitys.ContentIdEntity;
import com.quaravel.banshengyuan.entitys.PersonalDataEntity;
import com.quaravel.banshengyuan.entitys.PostDetailEntity;
import com.quaravel.banshengyuan.entitys.PostDetailImageEntity;
import com.quaravel.banshengyuan.entitys.UserEntity;
import com.quaravel.banshengyuan.entitys.UserPerfectParamsEntity;
import com.quaravel.banshengyuan.mvp.presenterimpl.HomePresenterImpl;
import com.quaravel.banshengyuan.mvp.presenterimpl.MyPresenterImpl;
import com.quaravel.banshengyuan.mvp.presenterimpl.UserPresenter;
import com.quaravel.banshengyuan.sys.App;
import com.quaravel.banshengyuan.widget.BigImageBrowserActivity;
import com.quaravel.banshengyuan.widget.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The post detail screen (issue 11) against the stand-in server: a post published by a registered
 * user, and what a signed-in reader or a guest does on it.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PostDetailTest extends ServerTestBase {

    /**
     * Shared by user and publish and incremented on each use, so phone numbers and picture file
     * names made in the same millisecond still differ.
     */
    private static int count;
    /**
     * Picture i of a post is filled with COLORS[i], so publish supports at most three pictures and
     * the first test can check each image by its centre pixel.
     */
    private static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE};
    private final HomePresenterImpl home = new HomePresenterImpl();

    @Before
    public void guest() {
        // Runs before each test so every test starts signed out; signIn sets these statics and
        // would otherwise leak a reader into the next test.
        App.TOKEN = null;
        App.userEntity = null;
    }

    @Test
    public void postShowsWithPicturesTitleTextAndCounts() {
        UserEntity author = user("2");
        // Opening the screen reads the post once, which is why the browse count below is "1" while
        // praise and comment counts are still "0".
        String id = publish(author, 3);
        PostDetailActivity a = open(id);
        assertEquals(author.getNickname(), text(a, R.id.user_nick));
        assertEquals("周末爬山", text(a, R.id.tv_name));
        assertEquals("山顶的风景很好", text(a, R.id.post_content));
        assertEquals("0", text(a, R.id.praise_number));
        assertEquals("0", text(a, R.id.post_comment_number));
        assertEquals("1", text(a, R.id.browse_count));
        assertEquals(View.VISIBLE, a.findViewById(R.id.lly_group).getVisibility());
        final int[] images = {R.id.img_1, R.id.img_2, R.id.img_3};
        // Images load after the text, so each view is polled until its centre pixel has the colour
        // publish gave that picture.
        for (int i = 0; i < 3; i++) {
            final ImageView image = (ImageView) a.findViewById(images[i]);
            final int color = COLORS[i];
            // each picture comes back from the server as it was sent
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // Renders the view into a bitmap of the view's own size; this only yields real
                    // pixels because the class runs in NATIVE graphics mode.
                    Bitmap b = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
                    image.draw(new Canvas(b));
                    return b.getPixel(b.getWidth() / 2, b.getHeight() / 2) == color;
                }
            });
        }
        // Tapping the second picture should open the big-image browser at zero-based position 1.
        click(a.findViewById(R.id.img_2));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(BigImageBrowserActivity.class.getName(), next.getComponent().getClassName());
        ArrayList<String> photos = new ArrayList<>();
        // The photo list is rebuilt from a fresh guest read of the post, so the browser must
        // receive the server's image paths in the server's order.
        for (PostDetailImageEntity image : detail(id, null).getImages()) {
            photos.add(image.getImage());
        }
        assertEquals(photos, next.getStringArrayListExtra("photos"));
        assertEquals(1, next.getIntExtra("position", -1));
    }

    @Test
    public void commentMadeOnScreenShowsAndIsKept() {
        String id = publish(user("1"), 1);
        signIn(user("2"));
        PostDetailActivity a = open(id);
        ((EditText) a.findViewById(R.id.et_comment)).setText("沙发");
        click(a.findViewById(R.id.publish_comment));
        assertSnack(a, "评论成功");
        // The count rises right after the comment is sent; the refresh then proves the server kept
        // the comment rather than only the screen counting it.
        assertEquals("1", text(a, R.id.post_comment_number));
        refresh(a);
        awaitText(row(a, 0), R.id.comment_user_content, "沙发");
        assertEquals("1", text(a, R.id.post_comment_number));
        assertEquals("沙发", comments(id).get(0).getData());
        assertEquals("1", detail(id, null).getComment_total());
    }

    @Test
    public void replyMadeOnScreenShowsAndIsKept() {
        UserEntity author = user("1");
        // The comment is made by a different user before the author signs in, so the author's tap
        // on that row becomes a reply to someone else.
        String id = publish(author, 2);
        UserEntity reader = user("2");
        comment(reader, id, "楼主好");
        signIn(author);
        PostDetailActivity a = open(id);
        assertEquals(View.VISIBLE, a.findViewById(R.id.tuo_lly_group).getVisibility());
        ListView list = (ListView) a.findViewById(R.id.comment_list);
        // Tapping a comment row switches the input to reply mode, which shows up as a hint naming
        // the commenter.
        list.performItemClick(row(a, 0), 0, 0);
        assertEquals("回复 " + reader.getNickname() + "：", ((EditText) a.findViewById(R.id.et_comment)).getHint().toString());
        ((EditText) a.findViewById(R.id.et_comment)).setText("谢谢");
        click(a.findViewById(R.id.reply_comment));
        assertSnack(a, "回复成功");
        refresh(a);
        // The reply appears as the first child of the nested reply list in the first comment row,
        // with the replying author as sender.
        View reply = ((ListView) row(a, 0).findViewById(R.id.reply_list)).getChildAt(0);
        assertEquals("谢谢", ((TextView) reply.findViewById(R.id.content)).getText().toString());
        assertEquals(author.getNickname(), ((TextView) reply.findViewById(R.id.from)).getText().toString());
        assertEquals("谢谢", comments(id).get(0).getReplys().get(0).getData());
    }

    @Test
    public void postPraisedOnceOnScreen() {
        String id = publish(user("1"), 1);
        signIn(user("2"));
        PostDetailActivity a = open(id);
        // A second tap must be refused with the already-praised message, and neither the screen
        // after refresh nor the server may count it.
        click(a.findViewById(R.id.post_praise_layout));
        assertSnack(a, "点赞成功");
        assertEquals("1", text(a, R.id.praise_number));
        click(a.findViewById(R.id.post_praise_layout));
        assertSnack(a, "已经赞过了！");
        refresh(a);
        assertEquals("1", text(a, R.id.praise_number));
        assertEquals("1", detail(id, null).getPraise());
    }

    @Test
    public void commentPraisedOnScreen() {
        String id = publish(user("1"), 1);
        // The comment is written by a second instance of sex "1", so the signed-in reader praises
        // someone else's comment.
        comment(user("1"), id, "顶");
        signIn(user("2"));
        PostDetailActivity a = open(id);
        click(row(a, 0).findViewById(R.id.prase));
        assertSnack(a, "点赞成功");
        refresh(a);
        awaitText(row(a, 0), R.id.prase, "1");
        assertEquals("1", comments(id).get(0).getPraise());
    }

    @Test
    public void authorUnfollowedAndFollowed() {
        UserEntity author = user("1");
        String id = publish(author, 1);
        UserEntity reader = user("2");
        RecordingView v = new RecordingView();
        // The reader follows the author before the screen opens, using the concern key taken from
        // a guest read of the post, so the screen must start in the followed state.
        home.concern(reader.getToken(), detail(id, null).getConcern_key(), "test", v);
        v.await();
        signIn(reader);
        PostDetailActivity a = open(id);
        awaitText(a, R.id.tv_status, "已关注");
        // The same control toggles the follow: the first tap cancels it and the second restores
        // it, and after each tap the author's personal data must agree.
        click(a.findViewById(R.id.more_layout));
        assertSnack(a, "取消关注成功");
        assertEquals("+ 关注", text(a, R.id.tv_status));
        assertEquals("0", concernStatus(author, reader));
        click(a.findViewById(R.id.more_layout));
        assertSnack(a, "关注成功");
        assertEquals("已关注", text(a, R.id.tv_status));
        assertEquals("1", concernStatus(author, reader));
    }

    @Test
    public void authorOpened() {
        UserEntity author = user("1");
        // No sign-in is needed to open the author's profile, and the profile is addressed by the
        // author's token.
        PostDetailActivity a = open(publish(author, 1));
        click(a.findViewById(R.id.user_header));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PersonOthersActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(author.getToken(), next.getStringExtra("token"));
    }

    @Test
    public void chatWithAuthorOpened() {
        UserEntity author = user("1");
        String id = publish(author, 1);
        signIn(user("2"));
        PostDetailActivity a = open(id);
        click(a.findViewById(R.id.chat_layout));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        // The chat is addressed by the author's phone number, with the author's token passed
        // alongside.
        assertEquals(author.getPhone_number(), next.getStringExtra("userId"));
        assertEquals(author.getToken(), next.getStringExtra("token"));
    }

    @Test
    public void guestIsAskedToLogIn() {
        String id = publish(user("1"), 1);
        PostDetailActivity a = open(id);
        // Each of these four actions needs a signed-in user; as a guest each one must show the
        // login message, start no screen and leave the praise count at "0".
        int[] actions = {R.id.post_praise_layout, R.id.publish_comment, R.id.more_layout, R.id.chat_layout};
        for (int action : actions) {
            click(a.findViewById(action));
            assertSnack(a, "请先登录账号！");
        }
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("0", detail(id, null).getPraise());
    }

    @Test
    public void praiseErrorCodes() {
        UserEntity reader = user("2");
        String id = publish(user("1"), 0);
        String commentId = comment(reader, id, "评论");
        RecordingView v = new RecordingView();
        // Praising a post id the server does not have must map to does_not_exist.
        home.zambia(reader.getToken(), 999999, "test", v);
        assertError(v, R.string.does_not_exist);
        // The first praise of the comment is awaited so that the second one hits the
        // already-praised case.
        home.commentZambia(reader.getToken(), commentId, "test", v = new RecordingView());
        v.await();
        home.commentZambia(reader.getToken(), commentId, "test", v = new RecordingView());
        assertError(v, R.string.has_passed);
        home.commentZambia(reader.getToken(), "999999", "test", v = new RecordingView());
        assertError(v, R.string.does_not_exist);
    }

    @Test
    public void commentAndReplyErrorCodes() {
        UserEntity reader = user("2");
        String id = publish(user("1"), 0);
        RecordingView v = new RecordingView();
        // Page 1 of a post with no comments comes back as error code 1 rather than an empty list.
        home.commentAndReply(id, 1, "test", v);
        assertError(v, 1);
        home.comment(reader.getToken(), 999999, "评论", "test", v = new RecordingView());
        assertError(v, R.string.title_does_not_exist);
        // An empty comment text is rejected as data_not_null before any post lookup matters.
        home.comment(reader.getToken(), Integer.parseInt(id), "", "test", v = new RecordingView());
        assertError(v, R.string.data_not_null);
        String commentId = comment(reader, id, "评论");
        // The reply arguments run token, post id, text, comment id: an unknown post, an empty text
        // and an unknown comment each give their own error.
        home.replay(reader.getToken(), "999999", "回复", commentId, "test", v = new RecordingView());
        assertError(v, R.string.title_does_not_exist);
        home.replay(reader.getToken(), id, "", commentId, "test", v = new RecordingView());
        assertError(v, R.string.data_not_null);
        home.replay(reader.getToken(), id, "回复", "999999", "test", v = new RecordingView());
        assertError(v, R.string.data_illegal);
    }

    @Test
    public void concernErrorCodes() {
        UserEntity author = user("1");
        UserEntity reader = user("2");
        // The key is read with the reader's token this time; the four calls then cover following
        // oneself, cancelling without following, following twice and the author cancelling their
        // own key.
        String key = detail(publish(author, 0), reader.getToken()).getConcern_key();
        RecordingView v = new RecordingView();
        home.concern(author.getToken(), key, "test", v);
        assertError(v, R.string.my_no_my_concern);
        home.cancelConcern(reader.getToken(), key, "test", v = new RecordingView());
        assertError(v, R.string.illegal_operation);
        home.concern(reader.getToken(), key, "test", v = new RecordingView());
        v.await();
        home.concern(reader.getToken(), key, "test", v = new RecordingView());
        assertError(v, R.string.illegal_operation);
        home.cancelConcern(author.getToken(), key, "test", v = new RecordingView());
        assertError(v, R.string.my_no_my_concern);
    }

    // ---- helpers ----

    /** A new user, registered and logged in through UserPresenter, with a nickname and a sex. */
    private static UserEntity user(String sex) {
        // Keeps 11 digits: millis 1000 and count 5 give 100005 after the modulus, so the phone is
        // 13000100005.
        String phone = String.valueOf(13000000000L + (System.currentTimeMillis() * 100 + count++) % 1000000000L);
        UserPresenter users = new UserPresenter();
        RecordingView v = new RecordingView();
        users.register(phone, "pw" + phone, "test", v);
        v.await();
        // The login coordinates are fixed, so every user made here logs in at the same place.
        users.login(phone, "pw" + phone, 39.9042, 116.4074, "test", v = new RecordingView());
        UserEntity user = (UserEntity) v.await();
        UserPerfectParamsEntity profile = new UserPerfectParamsEntity();
        profile.setToken(user.getToken());
        // The nickname uses the phone's last six digits, which keeps it unique for each user.
        profile.setNickname("用户" + phone.substring(5));
        profile.setSex(sex);
        users.editInfo(profile, "test", v = new RecordingView());
        // The user returned after editInfo is kept, because it carries the nickname and sex that
        // the screen assertions compare.
        return (UserEntity) v.await();
    }

    /** Signs the user in on the device, as RegisterActivity's loginView does. */
    private static void signIn(UserEntity user) {
        // Writes the same preference keys and App fields the app's login path writes, so the
        // screen sees this user as signed in.
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "user", new Gson().toJson(user));
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "token", user.getToken());
        App.userEntity = user;
        App.TOKEN = user.getToken();
    }

    /** Publishes a post with the given number of PNG pictures (COLORS); returns its content id. */
    private String publish(UserEntity author, int pictures) {
        List<String> paths = new ArrayList<>();
        try {
            for (int i = 0; i < pictures; i++) {
                // A 60 by 40 PNG filled with one colour; a file error becomes an AssertionError so
                // the test fails at this point.
                Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(COLORS[i]);
                File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "post" + count++ + ".png");
                FileOutputStream out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
                paths.add(file.getPath());
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        RecordingView v = new RecordingView();
        // The post always has the same title and text and goes to plate "1".
        home.publishPost(author.getToken(), "周末爬山", "山顶的风景很好", "1", paths, "test", v);
        return ((ContentIdEntity) v.await()).getContent_id();
    }

    private String comment(UserEntity user, String id, String text) {
        RecordingView v = new RecordingView();
        home.comment(user.getToken(), Integer.parseInt(id), text, "test", v);
        v.await();
        List<CommentAndReplysEntity> list = comments(id);
        // Returns the last comment on page 1, which holds only while the new comment is the newest
        // one and still fits on the first page.
        return list.get(list.size() - 1).getComment_id();
    }

    /** The post as the server keeps it. */
    private PostDetailEntity detail(String id, String token) {
        RecordingView v = new RecordingView();
        // A null token is sent as an empty string, which reads the post as a guest.
        home.postDetail(token == null ? "" : token, id, "test", v);
        return (PostDetailEntity) v.await();
    }

    /** The post's first page of comments as the server keeps them. */
    @SuppressWarnings("unchecked")
    private List<CommentAndReplysEntity> comments(String id) {
        RecordingView v = new RecordingView();
        home.commentAndReply(id, 1, "test", v);
        return (List<CommentAndReplysEntity>) v.await();
    }

    private static String concernStatus(UserEntity author, UserEntity reader) {
        RecordingView v = new RecordingView();
        // The reader's follow state toward the author is read from the author's personal data
        // viewed with the reader's token.
        new MyPresenterImpl().personalData(author.getToken(), reader.getToken(), "test", v);
        return ((PersonalDataEntity) v.await()).getConcern_status();
    }

    private static void assertError(RecordingView v, int resId) {
        v.await();
        // The error field holds a boxed resource id, so the expected int is boxed too; a call that
        // succeeded leaves the assertion to fail.
        assertEquals(Integer.valueOf(resId), v.error);
    }

    /** Opens the post's screen and waits for the post. */
    private static PostDetailActivity open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostDetailActivity.class).putExtra("id", id);
        // setup() takes the activity through create, start and resume before the wait for the post
        // begins.
        final PostDetailActivity a = Robolectric.buildActivity(PostDetailActivity.class, intent).setup().get();
        settle(a);
        return a;
    }

    /** Waits until the post is shown and no request of the screen is running. */
    private static void settle(final Activity a) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The screen counts as ready when the praise count is filled in, the
                // pull-to-refresh spinner has stopped and the activity's loading dialog is closed.
                return text(a, R.id.praise_number).length() > 0
                        && !((SwipeRefreshLayout) a.findViewById(R.id.refreshView)).isRefreshing()
                        && !((PostDetailActivity) a).dialog.isShowing();
            }
        });
        // the screen lays itself out on frames, which come as the clock moves
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * Pulls the screen down to refresh it: the layout starts refreshing and calls its listener (a
     * finger's pull calls it at the end of the spinner's animation, which Robolectric does not end).
     */
    private static void refresh(final Activity a) {
        // The browse count is recorded first, because the refreshed post is only known to have
        // arrived once that number changes.
        final String browsed = text(a, R.id.browse_count);
        SwipeRefreshLayout layout = (SwipeRefreshLayout) a.findViewById(R.id.refreshView);
        layout.setRefreshing(true);
        try {
            // The listener sits in the support layout's private mListener field; if that field is
            // missing or renamed, the reflection error fails the test.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // the post is read again: the server counts one more view
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !browsed.equals(text(a, R.id.browse_count));
            }
        });
        settle(a);
    }

    /** The row of the comment list at the position, as laid out on the screen. */
    private static View row(Activity a, final int position) {
        // getChildAt counts only laid-out rows, so the wait is for the list to have more children
        // than the position, with row 0 at the top.
        final ListView list = (ListView) a.findViewById(R.id.comment_list);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getChildCount() > position;
            }
        });
        return list.getChildAt(position);
    }

    /** A tap; ButterKnife's debouncing takes taps again once the main looper has run. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void awaitText(Activity a, int id, String expected) {
        // Searches the whole window, so views outside the activity's content also match.
        awaitText(a.getWindow().getDecorView(), id, expected);
    }

    private static void awaitText(final View root, final int id, final String expected) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return expected.equals(((TextView) root.findViewById(id)).getText().toString());
            }
        });
    }

    /** Waits for the Snackbar with the text, then lets it time out so the next one can show. */
    private static void assertSnack(final Activity a, final String expected) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return snackTexts(a.getWindow().getDecorView(), new ArrayList<String>()).contains(expected);
            }
        });
        // Three seconds of looper time let the Snackbar time out; asserting that none is left
        // keeps a later assertSnack from matching a stale message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0, snackTexts(a.getWindow().getDecorView(), new ArrayList<String>()).size());
    }

    private static List<String> snackTexts(View view, List<String> texts) {
        // Walks the view tree depth-first and collects the text of every view with the design
        // library's Snackbar text id.
        if (view.getId() == android.support.design.R.id.snackbar_text) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                snackTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
        return texts;
    }
}
