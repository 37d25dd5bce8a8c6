/*
 * Exercises the profile tab of MainActivity and each screen reached from it (profile editing,
 * match standard, album, own posts, follows) under Robolectric. Each signed-in test first calls
 * signIn, which registers and logs in through UserPresenter and writes the user and token both
 * into preferences and into the static App fields the screens read, so it must run before any
 * activity is built; the guest tests null those fields instead. Server data is seeded directly
 * through presenters with RecordingView callbacks, then screens are driven with click, menu, pick
 * and choose, each of which idles the main looper afterwards. Asynchronous results are awaited
 * with settle, which advances the looper clock while polling a condition, and shown messages are
 * found by said.
 */
package com.quaravel.banshengyuan;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quaravel.banshengyuan.activity.LoginActivity;
import com.quaravel.banshengyuan.activity.MainActivity;
import com.quaravel.banshengyuan.activity.PersonDataActivity;
import com.quaravel.banshengyuan.activity.PersonOthersActivity;
import com.quaravel.banshengyuan.activity.PhotoActivity;
import com.quaravel.banshengyuan.activity.PostDetailActivity;
import com.quaravel.banshengyuan.activity.SettingActivity;
import com.quaravel.banshengyuan.activity.StandardFragment;
import com.quaravel.banshengyuan.activity.TrendActivity;
import com.quaravel.banshengyuan.activity.TrendAttentionFragment;
import com.quaravel.banshengyuan.activity.UserHeadPortraitAmplification;
import com.quaravel.banshengyuan.entitys.ContentIdEntity;
import com.quaravel.banshengyuan.entitys.GetInfoEntity;
import com.quaravel.banshengyuan.entitys.MyStandardEntity;
import com.quaravel.banshengyuan.entitys.PersonalDataEntity;
import com.quaravel.banshengyuan.entitys.UserEntity;
import com.quaravel.banshengyuan.entitys.UserPerfectParamsEntity;
import com.quaravel.banshengyuan.fragment.MyFragments;
import com.quaravel.banshengyuan.mvp.presenterimpl.HomePresenterImpl;
import com.quaravel.banshengyuan.mvp.presenterimpl.MyPresenterImpl;
import com.quaravel.banshengyuan.mvp.presenterimpl.UserPresenter;
import com.quaravel.banshengyuan.sys.App;
import com.quaravel.banshengyuan.widget.BigImageBrowserActivity;
import com.quaravel.banshengyuan.widget.PreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 9: the "my" tab and the screens it opens, as a new user runs them. */
public class MyJobsTest extends ServerTestBase {

    /**
     * Shared by signIn for fresh phone numbers and by image for fill colours, so each test gets
     * its own account and each picture file differs.
     */
    private static final Random RANDOM = new Random();

    @Test
    public void myTabAsGuestAsksToLogIn() {
        // App fields are static and outlive a test, so an earlier sign-in in the same JVM would
        // otherwise leave this tab logged in.
        App.TOKEN = null;
        App.userEntity = null;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = myTab(main);
        assertEquals("点击登录", text(tab, R.id.tv_name));
        click(tab.findViewById(R.id.tv_name));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        for (int id : new int[]{R.id.on_click_hun, R.id.ll_xiangce, R.id.ll_dongtai, R.id.ll_shezhi, R.id.ll_xiugai,
                R.id.ll_zeo, R.id.ll_wo}) {
            click(tab.findViewById(id));
            // getNextStartedActivity consumes each started intent, and the login intent was taken
            // above, so null here means this row started nothing at all.
            assertNull(shadowOf(main).getNextStartedActivity());
        }
        // Holds only if at least one of the guarded row clicks raised the login-required message.
        assertTrue(said(main, "登录账号！"));
    }

    @Test
    public void myTabSignedInShowsProfileAndOpensScreens() throws Exception {
        UserEntity user = signIn();
        // The last six digits of the random phone make the nickname unique per account:
        // 13012345678 gives "阿345678".
        final String nick = "阿" + user.getPhone_number().substring(5);
        // Seeding the profile before MainActivity is built means the tab's own load returns these
        // values.
        editInfo(nick, "北京", "真诚相待[:D]", image("head.jpg"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final View tab = myTab(main);
        // The tab fills its fields asynchronously, so all three are polled together; tv_more
        // carries the "婚姻看法:" prefix the tab adds in front of the saved view.
        settle(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return nick.equals(text(tab, R.id.tv_name)) && "北京".equals(text(tab, R.id.tv_city))
                        && "婚姻看法:真诚相待[:D]".equals(text(tab, R.id.tv_more));
            }
        });
        // The "[:D]" token is rendered as exactly one picture span rather than left as text.
        assertEquals(1, smileys(tab, R.id.tv_more));
        click(tab.findViewById(R.id.img_head));
        Intent head = shadowOf(main).getNextStartedActivity();
        assertEquals(UserHeadPortraitAmplification.class.getName(), head.getComponent().getClassName());
        // The head sent as a local file path comes back as a server path under Uploads/.
        assertTrue(head.getStringExtra("image_url").startsWith("Uploads/"));
        click(tab.findViewById(R.id.on_click_hun));
        Dialog opinion = ShadowDialog.getLatestDialog();
        assertTrue(opinion.isShowing());
        // The opinion dialog is prefilled with the raw saved text, smiley token unconverted.
        assertEquals("真诚相待[:D]", ((TextView) opinion.findViewById(R.id.et_opinion_nickname)).getText().toString());

        // rows and screens are parallel arrays: clicking rows[i] must start screens[i]; both names
        // ending in Fragment are started as activities here.
        int[] rows = {R.id.ll_wo, R.id.ll_xiangce, R.id.ll_dongtai, R.id.ll_shezhi, R.id.ll_xiugai, R.id.ll_zeo};
        Class<?>[] screens = {TrendAttentionFragment.class, PhotoActivity.class, TrendActivity.class,
                SettingActivity.class, PersonDataActivity.class, StandardFragment.class};
        for (int i = 0; i < rows.length; i++) {
            click(tab.findViewById(rows[i]));
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Only the album is opened with PERSON_DATA_EDIT set to 1.
            if (screens[i] == PhotoActivity.class) {
                assertEquals(1, next.getIntExtra("PERSON_DATA_EDIT", 0));
            }
            // The album and posts screens are the ones handed the token as an extra.
            if (screens[i] == PhotoActivity.class || screens[i] == TrendActivity.class) {
                assertEquals(user.getToken(), next.getStringExtra("token"));
            }
        }
    }

    @Test
    public void myProfileEditsAndSavedValuesComeBack() throws Exception {
        UserEntity user = signIn();
        final String nick = "甲" + user.getPhone_number().substring(5);
        // Only the nickname is seeded; the other fields are sent as null.
        editInfo(nick, null, null, null);
        final PersonDataActivity screen = Robolectric.buildActivity(PersonDataActivity.class).setup().get();
        settle(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return nick.equals(text(screen, R.id.tv_nickname));
            }
        });
        String newNick = "乙" + user.getPhone_number().substring(5);
        click(screen.findViewById(R.id.rly_nickname));
        // The nickname row opens an AlertDialog; find walks its decor view depth-first for the
        // first EditText.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) find(dialog.getWindow().getDecorView(), EditText.class)).setText(newNick);
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        click(screen.findViewById(R.id.rly_marry_state));
        // Submitting the marriage picker without turning it takes its first option, "未婚".
        click(popup().getContentView().findViewById(R.id.j_btnSubmit));
        assertEquals("未婚", text(screen, R.id.tv_marry_state));
        // Each row opens the photo picker; pick answers it with one head picture and then two
        // house pictures.
        click(screen.findViewById(R.id.rly_head));
        pick(screen, image("me.jpg"));
        click(screen.findViewById(R.id.img_house1));
        pick(screen, image("house1.jpg"), image("house2.jpg"));

        // Menu.FIRST is the id the save item is invoked by.
        menu(screen, Menu.FIRST);
        settle(saying(screen, "资料保存成功！"));
        RecordingView reply = new RecordingView();
        // Reading back through the presenter checks what the server stored, independent of what
        // the screen still shows.
        new UserPresenter().getInfo(user.getToken(), "t", reply);
        GetInfoEntity info = (GetInfoEntity) reply.await();
        assertTrue(info.getHead_picture().startsWith("Uploads/"));
        assertEquals(2, info.getHouse_picture().size());

        // A new activity reloads from the server, so matching values prove the edits were saved,
        // not just kept by the first screen.
        final PersonDataActivity again = Robolectric.buildActivity(PersonDataActivity.class).setup().get();
        final String saved = newNick;
        settle(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return saved.equals(text(again, R.id.tv_nickname));
            }
        });
        assertEquals("未婚", text(again, R.id.tv_marry_state));
    }

    @Test
    public void myStandardChecksSubmitsAndLoads() {
        signIn();
        StandardFragment screen = Robolectric.buildActivity(StandardFragment.class).setup().get();
        View submit = screen.findViewById(R.id.rly_standard_submit);
        // Submit checks marriage, sex and age in that order and reports only the first missing
        // one, so each choose moves the message one step on.
        click(submit);
        assertTrue(said(screen, "请选择 婚姻"));
        choose(screen, R.id.rly_marry_state);
        click(submit);
        assertTrue(said(screen, "请选择 性别"));
        choose(screen, R.id.rly_sex);
        click(submit);
        assertTrue(said(screen, "请选择 年龄"));
        choose(screen, R.id.rly_age);
        click(submit);
        // The three required rows suffice; the rest stay unfilled.
        settle(saying(screen, "择偶标准提交成功！"));

        // A reopened screen shows the first option of each chosen row, and "未填写" for rows never
        // set.
        final StandardFragment again = Robolectric.buildActivity(StandardFragment.class).setup().get();
        settle(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "18-25岁".equals(text(again, R.id.tv_age));
            }
        });
        assertEquals("未婚", text(again, R.id.tv_marry_state));
        assertEquals("男", text(again, R.id.tv_sex));
        assertEquals("未填写", text(again, R.id.tv_height));

        // a standard saved with no job still fills the rows after the job
        MyStandardEntity noJob = new MyStandardEntity();
        noJob.setSex(1);
        noJob.setAge(1);
        noJob.setHouse_status(1);
        RecordingView saved = new RecordingView();
        // Saved straight through the presenter, bypassing the screen's checks, with the token
        // signIn left in App.TOKEN.
        new UserPresenter().editStandard(App.TOKEN, noJob, "t", saved);
        saved.await();
        final StandardFragment third = Robolectric.buildActivity(StandardFragment.class).setup().get();
        settle(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "有房".equals(text(third, R.id.tv_house));
            }
        });
    }

    @Test
    public void myStandardRowsDoNothingForGuest() {
        App.TOKEN = null;
        App.userEntity = null;
        StandardFragment screen = Robolectric.buildActivity(StandardFragment.class).setup().get();
        // tap sends real touch events instead of performClick, so the rows' touch handling is what
        // is tested for a guest.
        tap(screen.findViewById(R.id.rly_marry_state));
        tap(screen.findViewById(R.id.rly_standard_submit));
        // No option picker was opened, and submit gave no validation message.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        assertFalse(said(screen, "请选择 婚姻"));
    }

    @Test
    public void myAlbumUploadsEditsAndDeletes() throws Exception {
        UserEntity user = signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoActivity.class)
                .putExtra("PERSON_DATA_EDIT", 1).putExtra("token", user.getToken());
        final PhotoActivity screen = Robolectric.buildActivity(PhotoActivity.class, intent).setup().get();
        final View noData = screen.findViewById(R.id.ll_no_data);
        settle(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // An empty album shows the no-data view once its load returns.
                return noData.getVisibility() == View.VISIBLE;
            }
        });
        assertTrue(said(screen, "你还没有上传照片哦！"));

        // The upload item starts the photo picker that pick then answers with two files.
        menu(screen, R.id.menu_upload);
        pick(screen, image("a.jpg"), image("b.jpg"));
        final RecyclerView grid = (RecyclerView) screen.findViewById(R.id.rlv_main_page_content);
        // count waits until both photos are in the adapter and the last one is bound.
        settle(count(grid, 2));
        assertEquals(View.GONE, noData.getVisibility());

        // Outside edit mode a click browses: the browser gets the clicked position and all photo
        // paths.
        click(grid.findViewHolderForAdapterPosition(1).itemView);
        Intent browse = shadowOf(screen).getNextStartedActivity();
        assertEquals(BigImageBrowserActivity.class.getName(), browse.getComponent().getClassName());
        assertEquals(1, browse.getIntExtra("position", -1));
        assertEquals(2, browse.getStringArrayListExtra("photos").size());

        // In edit mode a click selects the photo, which makes the delete item visible.
        menu(screen, R.id.menu_edit);
        click(grid.findViewHolderForAdapterPosition(0).itemView);
        assertTrue(visible(screen, R.id.menu_delete));
        // Back while editing only leaves edit mode; the screen stays open and clicks browse again.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        assertFalse(screen.isFinishing());
        assertFalse(visible(screen, R.id.menu_delete));
        click(grid.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(BigImageBrowserActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        menu(screen, R.id.menu_edit);
        // Selecting the second photo and deleting it must leave one photo both in the list and on
        // the server.
        click(grid.findViewHolderForAdapterPosition(1).itemView);
        menu(screen, R.id.menu_delete);
        settle(saying(screen, "删除成功了"));
        settle(count(grid, 1));
        RecordingView reply = new RecordingView();
        new UserPresenter().myPicture(user.getToken(), "t", reply);
        assertEquals(1, ((List<?>) reply.await()).size());
    }

    @Test
    public void myPostsListLoadMoreRefreshAndOpen() throws Exception {
        UserEntity user = signIn();
        // Twelve posts plus the load-more footer give the thirteen items awaited below.
        for (int i = 1; i <= 12; i++) {
            publish(user, "帖子" + i);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrendActivity.class)
                .putExtra("token", user.getToken());
        final TrendActivity screen = Robolectric.buildActivity(TrendActivity.class, intent).setup().get();
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.rlv_main_page_content);
        settle(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Scrolling to the last item on each poll is what makes the list request further
                // pages until the server has none left.
                int n = list.getAdapter().getItemCount();
                if (n > 0) {
                    list.scrollToPosition(n - 1);
                }
                return n == 13 && said(screen, "没有更多内容了!");
            }
        });
        list.scrollToPosition(12);
        idle();
        // Once everything is loaded the footer at position 12 reads "没有更多了".
        assertEquals("没有更多了", text(list.findViewHolderForAdapterPosition(12).itemView, R.id.load_more_footer_text));

        // Published after the list has loaded, so it can appear only through a refresh.
        final String newest = publish(user, "新帖子");
        list.scrollToPosition(0);
        idle();
        // the spinner announces the refresh when its animation ends, in a drawn frame
        ShadowView.setUseRealViewAnimations(true);
        // The real-animations switch is global, so finally turns it off again even when the wait
        // fails.
        try {
            pullDown(screen.findViewById(R.id.refreshView));
            settle(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // Drawing each poll advances the spinner animation whose end starts the
                    // refresh.
                    draw(screen);
                    RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
                    return first != null && "新帖子".equals(text(first.itemView, R.id.tv_content_line_2));
                }
            });
        } finally {
            ShadowView.setUseRealViewAnimations(false);
        }
        click(list.findViewHolderForAdapterPosition(0).itemView);
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(PostDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the content id publish returned for the newest post.
        assertEquals(newest, detail.getStringExtra("id"));
    }

    @Test
    public void myPostsOfUserWhoNeverPostedSaySo() {
        UserEntity user = signIn();
        TrendActivity screen = Robolectric.buildActivity(TrendActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                TrendActivity.class).putExtra("token", user.getToken())).setup().get();
        // An account with no posts gets this message instead of a list.
        settle(saying(screen, "还没发表过动态哦!"));
    }

    @Test
    public void myFollowsListAndOpenThePerson() throws Exception {
        UserEntity other = signIn();
        // The first account gets a city and a view with one smiley but no nickname.
        editInfo(null, "北京", "真诚[:D]", null);
        RecordingView reply = new RecordingView();
        // Its concern_key is what another user follows it by.
        new MyPresenterImpl().personalData(other.getToken(), "", "t", reply);
        PersonalDataEntity otherData = (PersonalDataEntity) reply.await();
        // The second sign-in replaces the App fields and preferences, so the screen below acts as
        // this account.
        UserEntity me = signIn();
        RecordingView follow = new RecordingView();
        new HomePresenterImpl().concern(me.getToken(), otherData.getConcern_key(), "t", follow);
        follow.await();
        // A null error means the follow request succeeded.
        assertNull(follow.error);

        TrendAttentionFragment screen = Robolectric.buildActivity(TrendAttentionFragment.class).setup().get();
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.rlv_main_page_content);
        settle(count(list, 1));
        idle();
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // With no nickname set, the row shows the followed user's phone number.
        assertEquals(other.getPhone_number(), text(row, R.id.tv_nickname));
        assertEquals(1, smileys(row, R.id.tv_content));
        click(row);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PersonOthersActivity.class.getName(), next.getComponent().getClassName());
        // The person screen is opened with the followed user's token.
        assertEquals(other.getToken(), next.getStringExtra("token"));
    }

    // ---- helpers ----

    /** A new account, registered and logged in, saved as the login screen saves it. */
    private static UserEntity signIn() {
        // nextInt gives 0 to 999999999, zero-padded to nine digits after "13", so every phone has
        // eleven digits: 7 gives 13000000007.
        String phone = String.format("13%09d", RANDOM.nextInt(1000000000));
        RecordingView registered = new RecordingView();
        new UserPresenter().register(phone, "secret1", "t", registered);
        registered.await();
        RecordingView login = new RecordingView();
        // Login always sends the same fixed latitude and longitude.
        new UserPresenter().login(phone, "secret1", 39.9042, 116.4074, "t", login);
        UserEntity user = (UserEntity) login.await();
        Application app = RuntimeEnvironment.getApplication();
        // Both the preferences and the static App fields are written, so screens reading either
        // one see this account.
        PreferencesUtils.putString(app, "user", new Gson().toJson(user));
        PreferencesUtils.putString(app, "token", user.getToken());
        App.userEntity = user;
        App.TOKEN = user.getToken();
        return user;
    }

    /** How many smileys show as pictures in the text view. */
    static int smileys(View root, int id) {
        CharSequence text = ((TextView) root.findViewById(id)).getText();
        // Plain, unspanned text has no picture spans and counts as 0.
        return text instanceof Spanned ? ((Spanned) text).getSpans(0, text.length(), ImageSpan.class).length : 0;
    }

    private static void editInfo(String nickname, String place, String view, String head) {
        UserPerfectParamsEntity entity = new UserPerfectParamsEntity();
        entity.setToken(App.TOKEN);
        entity.setNickname(nickname);
        entity.setWork_address(place);
        entity.setMarriage_view(view);
        entity.setHpic(head);
        RecordingView done = new RecordingView();
        new UserPresenter().editInfo(entity, "t", done);
        // Fails unless the reply is the updated UserEntity.
        assertTrue(done.await() instanceof UserEntity);
    }

    private static String publish(UserEntity user, String title) {
        RecordingView done = new RecordingView();
        // Each post gets title + "的内容" as its content, type "1" and no pictures; its content id is
        // returned.
        new HomePresenterImpl().publishPost(user.getToken(), title, title + "的内容", "1",
                Collections.<String>emptyList(), "t", done);
        return ((ContentIdEntity) done.await()).getContent_id();
    }

    /** A real JPEG file in the app's external files folder, where the photo picker looks. */
    private static String image(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        // A 640 by 480 JPEG filled with one random colour.
        BufferedImage picture = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = picture.getGraphics();
        g.setColor(new Color(RANDOM.nextInt(0xffffff)));
        g.fillRect(0, 0, 640, 480);
        g.dispose();
        ImageIO.write(picture, "jpg", file);
        return file.getAbsolutePath();
    }

    /** Answers the photo picker that the screen has just started with the chosen paths. */
    private static void pick(Activity screen, String... paths) {
        // Must follow the action that started the picker, since it consumes that
        // activity-for-result intent and checks it is the multi-photo picker.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("io.github.wangeason.multiphotopicker.PhotoPickerActivity", picker.getComponent().getClassName());
        // The chosen paths go back under SELECTED_PHOTOS with RESULT_OK.
        Intent result = new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<String>(Arrays.asList(paths)));
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, result);
        idle();
    }

    /** Opens a row's picker and submits its first option. */
    private static void choose(Activity screen, int row) {
        click(screen.findViewById(row));
        click(popup().getContentView().findViewById(R.id.j_btnSubmit));
    }

    private static PopupWindow popup() {
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup must already be showing, or the test fails here.
        assertTrue(window.isShowing());
        return window;
    }

    private static void menu(Activity screen, int id) {
        // Idling first lets menu changes posted by earlier actions take effect; the item must be
        // visible, so a hidden one fails the test instead of being invoked anyway.
        idle();
        Toolbar toolbar = (Toolbar) screen.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().findItem(id).isVisible());
        toolbar.getMenu().performIdentifierAction(id, 0);
        idle();
    }

    private static boolean visible(Activity screen, int id) {
        return ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().findItem(id).isVisible();
    }

    private static View myTab(MainActivity main) {
        // Looks among the fragments added to MainActivity for the tab; there is no fallback.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragments) {
                return f.getView();
            }
        }
        throw new AssertionError("no my tab");
    }

    private static Callable<Boolean> count(final RecyclerView list, final int n) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Also requires a view holder at the last position, so the item is laid out and
                // can be clicked.
                return list.getAdapter().getItemCount() == n && list.findViewHolderForAdapterPosition(n - 1) != null;
            }
        };
    }

    private static String text(Object root, int id) {
        // root must be an Activity or a View; anything else fails the cast.
        View v = root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    private static View find(View root, Class<?> type) {
        // Depth-first in child order; null when nothing matches.
        if (type.isInstance(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether a Snackbar (or the Toast it falls back to) with this text was shown. */
    private static boolean said(Activity screen, String message) {
        // Snackbar text anywhere in the decor view counts, and so does any toast ever shown with
        // this text.
        return shown(screen.getWindow().getDecorView(), message) || ShadowToast.showedToast(message);
    }

    private static Callable<Boolean> saying(final Activity screen, final String message) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return said(screen, message);
            }
        };
    }

    private static boolean shown(View root, String message) {
        // Matches only views with the Snackbar text id and exactly this text, searching children
        // recursively.
        if (root.getId() == R.id.snackbar_text && message.equals(((TextView) root).getText().toString())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shown(((ViewGroup) root).getChildAt(i), message)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void click(View v) {
        // performClick skips touch handling; the idle lets work posted by the click run.
        v.performClick();
        idle();
    }

    /** A finger's tap: down and up on the view. */
    private static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        // Down and up at (2, 2) in view coordinates, 50 ms apart.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 2, 2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 2, 2, 0));
        idle();
    }

    /** A finger pulling the list down from its top, as to refresh. */
    private static void pullDown(View v) {
        long t = SystemClock.uptimeMillis();
        // Down at y 20, ten moves of 40 px every 30 ms, up at y 420 after 400 ms: a 400 px drag
        // down the middle.
        float x = v.getWidth() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 20, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 30, MotionEvent.ACTION_MOVE, x, 20 + i * 40, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x, 420, 0));
        idle();
    }

    /** Draws the screen once, as a frame does: its running animations take their next step. */
    private static void draw(Activity screen) {
        View decor = screen.getWindow().getDecorView();
        // a frame's drawing time, which the host's window never sets as it draws nothing
        ReflectionHelpers.setField(ReflectionHelpers.getField(decor, "mAttachInfo"), "mDrawingTime",
                SystemClock.uptimeMillis());
        // createBitmap fails for a zero size, so the decor view must already be laid out.
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    private static void idle() {
        // Advances the main looper clock by 100 ms, running every task due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Sleeps and runs the main looper (its clock too) until the condition holds. */
    private static void settle(final Callable<Boolean> condition) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Each poll advances the looper clock 20 ms before checking, so timed work keeps
                // moving.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                return condition.call();
            }
        });
    }
}
