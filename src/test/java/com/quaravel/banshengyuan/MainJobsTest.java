/*
 * Exercises the main screen, the recommended-user list, another user's page and data, the finding
 * filter and chat under Robolectric, after creating accounts, profiles and posts directly through
 * the presenters with the test passed in as `this`. Presenter helpers block on a RecordingView
 * until the call answers, so each setup step has finished before any screen is built. Sign-in
 * state is shared static state: the chat login, preferences and App's static user and token, which
 * signIn and signOut set together. Each test therefore sets the state it needs before building an
 * activity. Screens load asynchronously, so assertions poll with waitFor. Navigation is checked by
 * popping the next started Intent, and messages are found by searching the view tree and Toasts.
 */
package com.quaravel.banshengyuan;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.google.gson.Gson;
import com.quaravel.banshengyuan.activity.ChatActivity;
import com.quaravel.banshengyuan.activity.MainActivity;
import com.quaravel.banshengyuan.activity.MessageFindActivity;
import com.quaravel.banshengyuan.activity.PersonOthersActivity;
import com.quaravel.banshengyuan.activity.PersonOthersDataActivity;
import com.quaravel.banshengyuan.activity.PhotoActivity;
import com.quaravel.banshengyuan.activity.PostDetailActivity;
import com.quaravel.banshengyuan.activity.TrendActivity;
import com.quaravel.banshengyuan.entitys.ContentIdEntity;
import com.quaravel.banshengyuan.entitys.HomeEntity;
import com.quaravel.banshengyuan.entitys.MainActivityFinishEvent;
import com.quaravel.banshengyuan.entitys.MyConcernsEntity;
import com.quaravel.banshengyuan.entitys.MyStandardEntity;
import com.quaravel.banshengyuan.entitys.RecommendUserEntity;
import com.quaravel.banshengyuan.entitys.UserEntity;
import com.quaravel.banshengyuan.entitys.UserPerfectParamsEntity;
import com.quaravel.banshengyuan.entitys.UserPictureEntity;
import com.quaravel.banshengyuan.fragment.HomeFragment;
import com.quaravel.banshengyuan.fragment.MyFragments;
import com.quaravel.banshengyuan.fragment.RecommendFragemnts;
import com.quaravel.banshengyuan.mvp.presenterimpl.ChatPresenterImpl;
import com.quaravel.banshengyuan.mvp.presenterimpl.HomePresenterImpl;
import com.quaravel.banshengyuan.mvp.presenterimpl.MyPresenterImpl;
import com.quaravel.banshengyuan.mvp.presenterimpl.UserPresenter;
import com.quaravel.banshengyuan.sys.App;
import com.quaravel.banshengyuan.util.DataBaseUtils;
import com.quaravel.banshengyuan.util.PersonDatas;
import com.quaravel.banshengyuan.widget.PreferencesUtils;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import cn.zenvidex.widget.pickerview.CharacterPickerWindow;
import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 10: the main screen, recommended users, another user's page and data, finding and chat,
 * each run through the screens against the stand-in server; then the error paths they map.
 */
public class MainJobsTest extends ServerTestBase {

    /**
     * Every account made here shares this password, so login, signIn and the chat logins can all
     * reuse it.
     */
    private static final String PW = "pw123456";
    /**
     * Base64 PNG bytes that png() writes to a new temp file whenever an upload needs a picture
     * path.
     */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";
    /**
     * Bumped inside the synchronized phone(), so two numbers asked for in the same second still
     * differ.
     */
    private static int counter;
    /**
     * One presenter serves register, login, perfect, editInfo, addPicture and editStandard, each
     * awaited through its own RecordingView.
     */
    private final UserPresenter users = new UserPresenter();
    /**
     * Holds the option lists the screens render; the tests compare displayed text against entries
     * picked by index.
     */
    private final PersonDatas datas = new PersonDatas();

    @Test
    public void mainScreenListsPostsHostsTabsOpensFindingAndCloses() {
        UserEntity author = register();
        RecordingView post = new RecordingView();
        // Publishes as one account and waits for the content id, so the later row click can be
        // matched to this post.
        new HomePresenterImpl().publishPost(author.getToken(), "首页帖子", "内容", "2", new ArrayList<String>(), this, post);
        String id = ((ContentIdEntity) post.await()).getContent_id();
        // Opens the main screen as a second, freshly logged-in account rather than as the author.
        signIn(login(register()));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("推荐", pager.getAdapter().getPageTitle(1));
        assertTrue(fragment(pager, 0) instanceof HomeFragment);
        // isAdded can only hold if getItem hands back the fragment the pager attached, so
        // fragment() reaches the live views.
        assertTrue(fragment(pager, 1) instanceof RecommendFragemnts && fragment(pager, 1).isAdded());
        assertTrue(fragment(pager, 2) instanceof MyFragments && fragment(pager, 2).isAdded());
        final ListView home = (ListView) fragment(pager, 0).getView().findViewById(R.id.lv_home);
        // The home list fills asynchronously; polling waits until the first page has arrived.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return home.getAdapter().getCount() > 0;
            }
        });
        // Position 0 is the list header, so position 1 is the first post and is expected to be the
        // one just published.
        View row = home.getAdapter().getView(1, null, home);
        assertEquals("首页帖子", ((TextView) row.findViewById(R.id.tv_content_line_2)).getText().toString());
        // A click on that row must start PostDetailActivity carrying the same content id.
        home.performItemClick(row, 1, 0);
        assertEquals(id, next(main, PostDetailActivity.class).getStringExtra("id"));
        shadowOf(main).clickMenuItem(R.id.menu_find);
        next(main, MessageFindActivity.class);
        // The main screen listens for this event and finishes itself when it arrives.
        EventBus.getDefault().post(new MainActivityFinishEvent());
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeTabLoadsMorePagesAndRefreshes() {
        UserEntity author = register();
        // Published before the other ten, so with ten posts per page it can only appear after the
        // footer has loaded more.
        String oldest = publish(author, "最早的帖子");
        for (int i = 0; i < 10; i++) {
            publish(author, "帖子" + i);
        }
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ListView home = (ListView) fragment((ViewPager) main.findViewById(R.id.viewpager), 0)
                .getView().findViewById(R.id.lv_home);
        // The wrapped adapter counts posts only, without the header and footer that the outer
        // adapter adds.
        final ListAdapter posts = ((HeaderViewListAdapter) home.getAdapter()).getWrappedAdapter();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The first page holds exactly ten posts.
                return posts.getCount() == 10;
            }
        });
        // the footer loads the next pages until the server has no more
        while (!shown(main, "没有更多数据了!")) {
            // The count is taken before the click, so the wait ends either when the list grows or
            // when the end message appears.
            final int count = posts.getCount();
            // The outer adapter's last position is the footer, and a click on it asks for the next
            // page.
            home.getAdapter().getView(home.getAdapter().getCount() - 1, null, home).performClick();
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return posts.getCount() > count || shown(main, "没有更多数据了!");
                }
            });
        }
        List<String> ids = new ArrayList<String>();
        for (int i = 0; i < posts.getCount(); i++) {
            ids.add(((HomeEntity) posts.getItem(i)).getContent_id());
        }
        // After every page has loaded, the first post published is in the list.
        assertTrue(ids.contains(oldest));
        // a pull from the top asks page 1 again: a new post shows first
        final String newest = publish(author, "新帖子");
        pullDown(home);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return newest.equals(((HomeEntity) posts.getItem(0)).getContent_id());
            }
        });
        // A refresh replaces the rows instead of appending them, so the list is back to one page
        // of ten.
        assertEquals(10, posts.getCount());
    }

    @Test
    public void findingConditionsFilterTheRecommendedList() {
        // Signed out, so the main screen opens as a guest.
        signOut();
        // Three profiles differ in sex and age, so the first filter below matches the first
        // account and not the other two.
        UserEntity woman = login(aged(perfect(register(), "女33" + phone(), "2"), "15"));
        login(aged(perfect(register(), "女40" + phone(), "2"), "22"));
        login(aged(perfect(register(), "男33" + phone(), "1"), "15"));
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager);
        final ListView list = (ListView) fragment(pager, 1).getView().findViewById(R.id.lv_listview);
        // 女, 离异 and 31-35岁
        Intent filtered = find(main, new int[]{R.id.llygroup_sex, 1, R.id.lly_group_marry, 1, R.id.lly_group_age, 2});
        // The filtered result installs a new adapter, so the wait compares against this reference.
        final ListAdapter before = list.getAdapter();
        // Hands the filter back as if the find screen had returned it; main then switches to page
        // 1.
        shadowOf(main).receiveResult(next(main, MessageFindActivity.class), Activity.RESULT_OK, filtered);
        assertEquals(1, pager.getCurrentItem());
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != before;
            }
        });
        List<String> names = new ArrayList<String>();
        // The loop skips position 0 and the last position, which are the header and the footer.
        for (int i = 1; i < list.getAdapter().getCount() - 1; i++) {
            RecommendUserEntity user = (RecommendUserEntity) list.getAdapter().getItem(i);
            names.add(user.getNickname());
            assertEquals("2", user.getSex());
            // Each row must lie in the age bounds 13 to 17 inclusive.
            assertTrue(Integer.parseInt(user.getAge()) >= 13 && Integer.parseInt(user.getAge()) <= 17);
        }
        assertTrue(names.contains(woman.getNickname()));
        // 丧偶 and 56-60岁: nobody, and none of the earlier rows stay
        Intent nobody = find(main, new int[]{R.id.lly_group_marry, 2, R.id.lly_group_age, 7});
        shadowOf(main).receiveResult(next(main, MessageFindActivity.class), Activity.RESULT_OK, nobody);
        assertShown(main, "没有更多数据了!");
        // No user matches, and the rows left over from the earlier filter are cleared rather than
        // kept.
        assertEquals(0, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
        // nothing picked: the whole list again, the man signed in last first
        Intent all = find(main, new int[0]);
        final ListAdapter narrowed = list.getAdapter();
        shadowOf(main).receiveResult(next(main, MessageFindActivity.class), Activity.RESULT_OK, all);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != narrowed;
            }
        });
        // With no conditions, the first user row is the man (sex "1"), who was signed in last.
        assertEquals("1", ((RecommendUserEntity) list.getAdapter().getItem(1)).getSex());
    }

    @Test
    public void recommendedUsersRefreshLoadMoreFollowChatAndOpen() {
        // Eleven extra accounts, plus me and other, make more than one page of ten, so the footer
        // has something to load later.
        for (int i = 0; i < 11; i++) {
            register();
        }
        UserEntity me = login(register());
        UserEntity other = login(perfect(register(), "推荐" + phone(), "2"));
        // The list is first viewed as a guest.
        signOut();
        // a finger on the screen: the device is in touch mode, where the list selects no row
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ListView list = (ListView) fragment((ViewPager) main.findViewById(R.id.viewpager), 1)
                .getView().findViewById(R.id.lv_listview);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // More than two items means the header and footer plus at least one user row.
                return list.getAdapter() != null && list.getAdapter().getCount() > 2;
            }
        });
        // the guest's list: the newest signed-in user first; chat asks a guest to log in
        View row = list.getAdapter().getView(1, null, list);
        assertEquals(other.getNickname(), text(row, R.id.tv_nickname));
        // As a guest, chat is refused with a log-in prompt.
        row.findViewById(R.id.btn_vector).performClick();
        assertShown(main, "请先登录账号!");
        // Signed in as the row's own user, chat is refused as a chat with oneself.
        signIn(other);
        row.findViewById(R.id.btn_vector).performClick();
        assertShown(main, "不能和自己聊天!");
        // signed in as me, a pull from the top loads the list again
        signIn(me);
        final ListAdapter before = list.getAdapter();
        pullDown(list);
        // Advances the main looper by two seconds so delayed work posted by the pull can run
        // before the adapter is polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != before;
            }
        });
        row = list.getAdapter().getView(1, null, list);
        assertEquals(other.getNickname(), text(row, R.id.tv_nickname));
        // perfect sets work "2", which renders as jobList entry 2.
        assertEquals(datas.getJobList().get(2), text(row, R.id.tv_job));
        // perfect puts one emoticon marker in the marriage view, so the feelings line shows
        // exactly one smiley.
        assertEquals(1, MyJobsTest.smileys(row, R.id.tv_feelings));
        row.findViewById(R.id.btn_love).performClick();
        assertShown(main, "关注成功");
        // The button text changes right after the follow succeeds.
        assertEquals("已关注", text(row, R.id.btn_love));
        // the row drawn again, as a scroll draws it, still shows the follow
        assertEquals("已关注", text(list.getAdapter().getView(1, row, list), R.id.btn_love));
        // The follow reached the server: the first entry in my concern list is the other user.
        assertEquals(other.getPhone_number(), concerns(me.getToken()).get(0).getPhone_number());
        row.findViewById(R.id.btn_vector).performClick();
        Intent chat = next(main, ChatActivity.class);
        // The chat screen receives the peer's phone number as userId and the peer's token.
        assertEquals(other.getPhone_number(), chat.getStringExtra("userId"));
        assertEquals(other.getToken(), chat.getStringExtra("token"));
        // Clicking the row body, not its buttons, opens the other user's page.
        list.performItemClick(row, 1, 0);
        assertEquals(other.getToken(), next(main, PersonOthersActivity.class).getStringExtra("token"));
        // the footer loads the next pages until the server has no more
        final ListAdapter adapter = list.getAdapter();
        while (!shown(main, "没有更多数据了!")) {
            final int count = adapter.getCount();
            adapter.getView(count - 1, null, list).performClick();
            // Lets delayed work from the footer click run before polling.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return adapter.getCount() > count || shown(main, "没有更多数据了!");
                }
            });
        }
        // More than 12 means more than a ten-row page plus header and footer, so at least one
        // further page was appended.
        assertTrue(adapter.getCount() > 10 + 2);
    }

    @Test
    public void othersPageFillsHeaderFollowsChatsAndOpensTheirDataAlbumPostsAndStandard() throws Exception {
        String nick = "他人" + phone();
        UserEntity other = perfect(register(), nick, "2");
        // profile() sets only the token; the next lines fill the fields this test checks.
        UserPerfectParamsEntity info = profile(other.getToken());
        info.setWork_address("杭州西湖");
        info.setHpic(png());
        edit(info);
        RecordingView add = new RecordingView();
        // Uploads exactly one album picture; the album assertion below expects a size of 1.
        users.addPicture(other.getToken(), Arrays.asList(png()), this, add);
        add.await();
        MyStandardEntity standard = new MyStandardEntity();
        // Standard sex 1, age 3 and work "2" are checked later on the standard tab as sexList 0,
        // ageSearchList 2 and jobList 2.
        standard.setSex(1);
        standard.setAge(3);
        standard.setWork("2");
        RecordingView saved = new RecordingView();
        users.editStandard(other.getToken(), standard, this, saved);
        saved.await();
        UserEntity me = login(register());
        signIn(me);
        // others() returns only after the header shows the nickname, so the page's data has
        // loaded.
        final PersonOthersActivity page = others(other.getToken(), nick);
        assertEquals("杭州西湖", text(page.getWindow().getDecorView(), R.id.tv_city));
        waitLoaded((ImageView) page.findViewById(R.id.img_head));
        page.findViewById(R.id.btn_love).performClick();
        assertShown(page, "关注成功");
        assertEquals("已关注", text(page.getWindow().getDecorView(), R.id.btn_love));
        assertEquals(other.getPhone_number(), concerns(me.getToken()).get(0).getPhone_number());
        page.findViewById(R.id.btn_vector).performClick();
        assertEquals(other.getPhone_number(), next(page, ChatActivity.class).getStringExtra("userId"));
        ViewPager pager = (ViewPager) page.findViewById(R.id.viewpager);
        // The other user's page has two tabs: data at position 0 and standard at position 1.
        assertEquals(2, pager.getAdapter().getCount());
        View data = fragment(pager, 0).getView();
        data.findViewById(R.id.tv_others_data).performClick();
        assertEquals(other.getToken(), next(page, PersonOthersDataActivity.class).getStringExtra("token"));
        data.findViewById(R.id.tv_others_trend).performClick();
        assertEquals(other.getToken(), next(page, TrendActivity.class).getStringExtra("token"));
        data.findViewById(R.id.tv_others_album).performClick();
        // The album click fetches the photos before starting PhotoActivity, so the test waits
        // until an Intent is queued.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(page).peekNextStartedActivity() != null;
            }
        });
        Intent album = next(page, PhotoActivity.class);
        ArrayList<UserPictureEntity> photos = album.getParcelableArrayListExtra("photos");
        assertEquals(1, photos.size());
        // The photo's stored path comes back under the "Uploads/" prefix.
        assertTrue(photos.get(0).getPicture().startsWith("Uploads/"));
        // The extra holds 0, not the -1 default, so the page sets this flag explicitly.
        assertEquals(0, album.getIntExtra("PERSON_DATA_EDIT", -1));
        final View std = fragment(pager, 1).getView();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Waits for the standard tab to load; sex 1 shows as sexList entry 0.
                return datas.getSexList().get(0).equals(text(std, R.id.tv_sex));
            }
        });
        assertEquals(datas.getAgeSearchList().get(2), text(std, R.id.tv_age));
        assertEquals(datas.getJobList().get(2), text(std, R.id.tv_job));
        // Both submit controls are hidden on another user's standard tab.
        assertEquals(View.GONE, std.findViewById(R.id.lly_submit).getVisibility());
        assertEquals(View.GONE, std.findViewById(R.id.rly_standard_submit).getVisibility());
    }

    @Test
    public void othersDataFillsEveryRowFromGetInfo() throws Exception {
        final String nick = "资料" + phone();
        UserEntity other = perfect(register(), nick, "2");
        UserPerfectParamsEntity info = profile(other.getToken());
        info.setMarriage_view("真诚相待");
        info.setSon("1");
        info.setMarriage_plan("2");
        info.setStature("3");
        info.setWeight("4");
        info.setRecord("2");
        info.setRemuneration("3");
        info.setWork("1");
        info.setSon_plan("1");
        info.setWork_address("上海浦东");
        info.setHouse_status("1");
        info.setCar_status("1");
        info.setHpic(png());
        info.setHp(Arrays.asList(png(), png()));
        info.setCp(Arrays.asList(png()));
        edit(info);
        // Opened straight from an Intent carrying only the token, so every row comes from the info
        // the screen fetches.
        PersonOthersDataActivity a = Robolectric.buildActivity(PersonOthersDataActivity.class,
                new Intent().putExtra("token", other.getToken())).setup().get();
        final View root = a.getWindow().getDecorView();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return nick.equals(text(root, R.id.tv_nickname));
            }
        });
        // Entries pair by index with the list below.
        int[] ids = {R.id.tv_marry_state, R.id.tv_own_child, R.id.tv_marry_time, R.id.tv_sex, R.id.tv_age,
                R.id.tv_height, R.id.tv_weight, R.id.tv_college, R.id.tv_salary, R.id.tv_job, R.id.tv_get_child,
                R.id.tv_house, R.id.tv_car, R.id.tv_place, R.id.tv_opinion};
        // Sex "2" maps to sexList entry 1, while the other coded fields map to the same index,
        // such as age "5" to ageList 5 and work "1" to jobList 1; the values not set above come
        // from perfect.
        List<String> expected = Arrays.asList(datas.getMarryStateList().get(1), datas.getOwnChildList().get(1),
                datas.getMarryTimeList().get(2), datas.getSexList().get(1), datas.getAgeList().get(5),
                datas.getHeightList().get(3), datas.getWeightList().get(4), datas.getCollegeList().get(2),
                datas.getSalaryList().get(3), datas.getJobList().get(1), datas.getGetCHildList().get(1),
                datas.getHouseList().get(1), datas.getCarList().get(1), "上海浦东", "真诚相待");
        for (int i = 0; i < ids.length; i++) {
            assertEquals(expected.get(i), text(root, ids[i]));
        }
        // Two house pictures and one car picture were set, so these four images load and the
        // second car slot stays hidden.
        for (int id : new int[]{R.id.img_head, R.id.img_house1, R.id.img_house2, R.id.img_car1}) {
            waitLoaded((ImageView) root.findViewById(id));
        }
        assertEquals(View.GONE, root.findViewById(R.id.img_car2).getVisibility());
    }

    @Test
    public void findingRowsShowTheChoiceOfTheirPicker() {
        MessageFindActivity find = Robolectric.buildActivity(MessageFindActivity.class).setup().get();
        // Pairs each clickable row with the label that shows its choice; the lists below follow
        // the same order.
        int[][] rows = {{R.id.lly_group_marry, R.id.tv_marry}, {R.id.lly_group_age, R.id.tv_age},
                {R.id.llygroup_sex, R.id.tv_sex}, {R.id.lly_group_house, R.id.tv_house}, {R.id.lly_group_car, R.id.tv_car}};
        List<List<String>> lists = Arrays.asList(datas.getMarryStateList(), datas.getAgeSearchList(),
                datas.getSexList(), datas.getHouseSearchList(), datas.getCarSearchList());
        for (int i = 0; i < rows.length; i++) {
            shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame
            find.findViewById(rows[i][0]).performClick();
            // The row click opens a picker popup, which is read back as the application's latest
            // popup window.
            CharacterPickerWindow picker = (CharacterPickerWindow) shadowOf(RuntimeEnvironment.getApplication())
                    .getLatestPopupWindow();
            assertTrue(picker.isShowing());
            // Selects position 1 and submits, so the label must show entry 1 of the matching list.
            picker.setSelectOptions(1);
            picker.getContentView().findViewById(cn.zenvidex.widget.pickerview.R.id.j_btnSubmit).performClick();
            assertFalse(picker.isShowing());
            assertEquals(lists.get(i).get(1), text(find.getWindow().getDecorView(), rows[i][1]));
        }
    }

    @Test
    public void chatShowsStoredPeerAndConversationAndSendsText() throws Exception {
        String nick = "聊天" + phone();
        UserEntity other = perfect(register(), nick, "1");
        UserPerfectParamsEntity head = profile(other.getToken());
        head.setHpic(png());
        // edit() returns the updated user, so the stored peer carries the head picture.
        other = edit(head);
        UserEntity me = login(register());
        // Logs into chat as the other user to send a greeting to me before the screen opens.
        EMChatManager.getInstance().login(other.getPhone_number(), PW, null);
        EMChatManager.getInstance().sendMessage(EMMessage.createTxtSendMessage("你好", me.getPhone_number()), null);
        // signIn switches the chat login back to me.
        signIn(me);
        // Stores the peer locally; the chat screen is expected to read its name and head picture
        // from there.
        DataBaseUtils.insertDataByPost(RuntimeEnvironment.getApplication(), other);
        ChatActivity chat = chat(other);
        assertEquals(nick, text(chat.getWindow().getDecorView(), R.id.tv_name));
        waitLoaded((ImageView) chat.findViewById(R.id.img_head));
        final ListView lv = (ListView) chat.findViewById(R.id.lv_chat);
        // Each item is formatted as sender, full-width colon, text; the peer's message shows the
        // nickname.
        assertEquals(nick + "：你好", lv.getAdapter().getItem(0));
        EditText et = (EditText) chat.findViewById(R.id.et_message);
        et.setText("很高兴认识你");
        chat.findViewById(R.id.btn_send).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return lv.getAdapter().getCount() == 2;
            }
        });
        assertEquals("我：很高兴认识你", lv.getAdapter().getItem(1));
        // The input box is emptied after a successful send.
        assertEquals("", et.getText().toString());
        // Logs back in as the other user to read what arrived; index 1 follows the user's own
        // earlier "你好".
        EMChatManager.getInstance().login(other.getPhone_number(), PW, null);
        EMMessage seen = EMChatManager.getInstance().getConversation(me.getPhone_number()).getAllMessages().get(1);
        assertEquals(me.getPhone_number(), seen.getFrom());
        assertEquals("很高兴认识你", seen.getText());
    }

    // ---- error paths ----

    @Test
    public void recommendMapsBadPage() {
        RecordingView v = new RecordingView();
        // A null token with page 0 is mapped to the illegal_operation message.
        new ChatPresenterImpl().recommend(null, 0, "", "", "", "", "", this, v);
        v.await();
        assertEquals(Integer.valueOf(R.string.illegal_operation), v.error);
    }

    @Test
    public void othersPageRefusesChatToGuestAndOneselfAndFollowOfOneself() {
        UserEntity me = login(perfect(register(), "自己" + phone(), "1"));
        signIn(me);
        PersonOthersActivity mine = others(me.getToken(), me.getNickname());
        mine.findViewById(R.id.btn_vector).performClick();
        // This message ends in a full-width "！", unlike the list's "!", and shown() compares text
        // exactly.
        assertShown(mine, "不能和自己聊天！");
        mine.findViewById(R.id.btn_love).performClick();
        assertShown(mine, mine.getString(R.string.my_no_my_concern));
        signOut();
        PersonOthersActivity guest = others(me.getToken(), me.getNickname());
        guest.findViewById(R.id.btn_vector).performClick();
        assertShown(guest, "请先登录账号！");
        // The refused chat starts no activity.
        assertTrue(shadowOf(guest).getNextStartedActivity() == null);
    }

    @Test
    public void othersPageMapsRepeatedFollowEmptyAlbumAndUnknownUser() {
        UserEntity other = perfect(register(), "无图" + phone(), "2");
        signIn(login(register()));
        // The stale page is built before the follow, so its button still offers the follow after
        // page has followed.
        PersonOthersActivity stale = others(other.getToken(), other.getNickname());
        PersonOthersActivity page = others(other.getToken(), other.getNickname());
        page.findViewById(R.id.btn_love).performClick();
        assertShown(page, "关注成功");
        // a page opened before the follow still offers it, and the server refuses the repeat
        stale.findViewById(R.id.btn_love).performClick();
        assertShown(stale, page.getString(R.string.illegal_operation));
        fragment((ViewPager) page.findViewById(R.id.viewpager), 0).getView()
                .findViewById(R.id.tv_others_album).performClick();
        // The other user has no album pictures, so a message shows instead of PhotoActivity
        // starting.
        assertShown(page, "(Ta)还没有上传照片哦！");
        // a token that no longer stands for anybody
        assertShown(Robolectric.buildActivity(PersonOthersActivity.class, new Intent().putExtra("token", "gone"))
                .setup().get(), page.getString(R.string.no_request_data));
    }

    @Test
    public void othersStandardTabOfAPersonWithNoJobShowsTheRest() {
        UserEntity other = perfect(register(), "无业" + phone(), "2");
        MyStandardEntity standard = new MyStandardEntity();
        // No work is set, only sex and house status 1, which the tab shows as "有房".
        standard.setSex(1);
        standard.setHouse_status(1);
        RecordingView saved = new RecordingView();
        users.editStandard(other.getToken(), standard, this, saved);
        saved.await();
        PersonOthersActivity page = others(other.getToken(), other.getNickname());
        final View std = fragment((ViewPager) page.findViewById(R.id.viewpager), 1).getView();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "有房".equals(text(std, R.id.tv_house));
            }
        });
    }

    @Test
    public void chatRefusesEmptyTextAndSignedOutSender() {
        UserEntity other = perfect(register(), "空话" + phone(), "2");
        signIn(login(register()));
        ChatActivity chat = chat(other);
        // An empty input is refused before anything is sent.
        chat.findViewById(R.id.btn_send).performClick();
        assertShown(chat, "消息不能为空！");
        // With the chat session logged out, the next send fails and the list stays empty.
        EMChatManager.getInstance().logout();
        ((EditText) chat.findViewById(R.id.et_message)).setText("在吗");
        chat.findViewById(R.id.btn_send).performClick();
        assertShown(chat, "发送失败，请重新登录后再试！");
        assertEquals(0, ((ListView) chat.findViewById(R.id.lv_chat)).getAdapter().getCount());
    }

    // ---- helpers ----

    private String publish(UserEntity author, String title) {
        RecordingView post = new RecordingView();
        // Blocks until the content id returns, so the posts are created in call order.
        new HomePresenterImpl().publishPost(author.getToken(), title, "内容", "1", new ArrayList<String>(), this, post);
        return ((ContentIdEntity) post.await()).getContent_id();
    }

    /**
     * Drags from y 10 to y 400 in three events ten milliseconds apart, a 390-pixel downward pull
     * from the top of the list.
     */
    private static void pullDown(ListView list) {
        long t = SystemClock.uptimeMillis();
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 10, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 5, 400, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 5, 400, 0));
    }

    /** Opens 查找 from the main screen, picks each row's option (row id, position) and confirms. */
    private static Intent find(MainActivity main, int[] picks) {
        // peekNextStartedActivity leaves the Intent queued, so the caller's next(main,
        // MessageFindActivity.class) can still pop it.
        shadowOf(main).clickMenuItem(R.id.menu_find);
        MessageFindActivity find = Robolectric.buildActivity(MessageFindActivity.class,
                shadowOf(main).peekNextStartedActivity()).setup().get();
        for (int i = 0; i < picks.length; i += 2) {
            shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame
            find.findViewById(picks[i]).performClick();
            CharacterPickerWindow picker = (CharacterPickerWindow) shadowOf(RuntimeEnvironment.getApplication())
                    .getLatestPopupWindow();
            picker.setSelectOptions(picks[i + 1]);
            picker.getContentView().findViewById(cn.zenvidex.widget.pickerview.R.id.j_btnSubmit).performClick();
        }
        // Confirming finishes the find screen with RESULT_OK, and the result Intent is what the
        // caller feeds back to main.
        shadowOf(find).clickMenuItem(R.id.menu_find_ok);
        assertTrue(find.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(find).getResultCode());
        return shadowOf(find).getResultIntent();
    }

    /**
     * Changes only the age, then saves through edit.
     */
    private UserEntity aged(UserEntity user, String age) {
        UserPerfectParamsEntity entity = profile(user.getToken());
        entity.setAge(age);
        return edit(entity);
    }

    /**
     * Keeps the seconds times 100 plus the counter, modulo 10^8 and padded to eight digits; for
     * example, seconds 123456789 and counter 3 give 12345678903, then 45678903, then
     * "14745678903".
     */
    private static synchronized String phone() {
        counter++;
        return "147" + String.format("%08d", (System.currentTimeMillis() / 1000 * 100 + counter) % 100000000L);
    }

    private UserEntity register() {
        RecordingView v = new RecordingView();
        // Blocks on the RecordingView and casts its result to the new account.
        users.register(phone(), PW, this, v);
        return (UserEntity) v.await();
    }

    private UserEntity login(UserEntity user) {
        RecordingView v = new RecordingView();
        // Returns the logged-in user, whose token and nickname the tests then use.
        users.login(user.getPhone_number(), PW, 39.9042, 116.4074, this, v);
        return (UserEntity) v.await();
    }

    private UserPerfectParamsEntity profile(String token) {
        UserPerfectParamsEntity entity = new UserPerfectParamsEntity();
        entity.setToken(token);
        return entity;
    }

    /**
     * Fixes age "5", marriage status "1", work "2" and a marriage view with one emoticon marker;
     * later assertions depend on these values.
     */
    private UserEntity perfect(UserEntity user, String nickname, String sex) {
        UserPerfectParamsEntity entity = profile(user.getToken());
        entity.setNickname(nickname);
        entity.setSex(sex);
        entity.setAge("5");
        entity.setMarriage_status("1");
        entity.setWork("2");
        entity.setMarriage_view("真诚[:D]");
        RecordingView v = new RecordingView();
        users.perfect(entity, this, v);
        return (UserEntity) v.await();
    }

    /**
     * Returns the user that the info edit answers with.
     */
    private UserEntity edit(UserPerfectParamsEntity entity) {
        RecordingView v = new RecordingView();
        users.editInfo(entity, this, v);
        return (UserEntity) v.await();
    }

    /** Signs in as RegisterActivity's loginView does: chat login, preferences, App. */
    private static void signIn(UserEntity user) {
        // The chat login, both preferences and App's static fields are all written so screens see
        // one consistent signed-in user.
        EMChatManager.getInstance().login(user.getPhone_number(), PW, null);
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "user", new Gson().toJson(user));
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "token", user.getToken());
        App.userEntity = user;
        App.TOKEN = user.getToken();
    }

    private static void signOut() {
        EMChatManager.getInstance().logout();
        // Clears every preference, not just "user" and "token".
        PreferencesUtils.clear(RuntimeEnvironment.getApplication());
        App.userEntity = null;
        App.TOKEN = null;
    }

    /**
     * Waits until the header shows the nickname, so callers get a page whose data has loaded.
     */
    private static PersonOthersActivity others(String token, final String nickname) {
        final PersonOthersActivity page = Robolectric.buildActivity(PersonOthersActivity.class,
                new Intent().putExtra("token", token)).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return nickname.equals(text(page.getWindow().getDecorView(), R.id.tv_name));
            }
        });
        return page;
    }

    private static ChatActivity chat(UserEntity peer) {
        // The chat screen is keyed by the peer's phone number as userId plus its token.
        return Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("userId", peer.getPhone_number())
                .putExtra("token", peer.getToken())).setup().get();
    }

    private List<MyConcernsEntity> concerns(String token) {
        RecordingView v = new RecordingView();
        // Reads page 1 of the follow list, which is enough for the single follow made in each
        // test.
        new MyPresenterImpl().myConcerns(token, 1, this, v);
        return (List<MyConcernsEntity>) v.await();
    }

    private static Intent next(Activity activity, Class<?> screen) {
        // Pops the Intent, so each started screen is checked once; if no screen was started,
        // getComponent throws.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static Fragment fragment(ViewPager pager, int position) {
        // Relies on the adapter returning its attached fragments, as the main screen test asserts.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position);
    }

    private static String text(View root, int id) {
        // Throws ClassCastException if the id is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Whether a Snackbar (a TextView in the window) or a Toast shows the message. */
    private static boolean shown(Activity activity, String message) {
        return shown(activity.getWindow().getDecorView(), message) || ShadowToast.showedToast(message);
    }

    /**
     * A depth-first walk that matches any TextView whose whole text equals the message.
     */
    private static boolean shown(View root, String message) {
        if (root instanceof TextView && message.equals(((TextView) root).getText().toString())) {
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

    private static void assertShown(final Activity activity, final String message) {
        // Polls until the message appears anywhere in the window or in a Toast.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shown(activity, message);
            }
        });
    }

    private static String png() throws Exception {
        // A new temp file for each call gives every upload its own path.
        File f = File.createTempFile("pic", ".png");
        FileOutputStream out = new FileOutputStream(f);
        out.write(Base64.decode(PNG, Base64.DEFAULT));
        out.close();
        return f.getPath();
    }
}
