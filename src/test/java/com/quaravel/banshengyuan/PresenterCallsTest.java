/*
 * Calls presenter methods directly through their models and the HTTP client to a live server, each
 * with `this` as the fourth-to-last style argument and a fresh RecordingView. It then checks the
 * entity or list returned, or the resource id left in error. Users come from register with a fixed
 * password and a unique phone from phone(), and tokens are passed explicitly, so no App state is
 * involved. Pictures are written by file() as random bytes and later fetched over
 * HttpURLConnection from HttpUrlUtils.getUrl, then compared byte for byte with what was uploaded.
 */
package com.quaravel.banshengyuan;

import com.quaravel.banshengyuan.entitys.CommentAndReplysEntity;
import com.quaravel.banshengyuan.entitys.ContentIdEntity;
import com.quaravel.banshengyuan.entitys.GetInfoEntity;
import com.quaravel.banshengyuan.entitys.HomeEntity;
import com.quaravel.banshengyuan.entitys.MyDynamicEntity;
import com.quaravel.banshengyuan.entitys.MyNewDynamicEntity;
import com.quaravel.banshengyuan.entitys.NearbyUserEntity;
import com.quaravel.banshengyuan.entitys.SuccessEntity;
import com.quaravel.banshengyuan.entitys.TodayRecommendEntity;
import com.quaravel.banshengyuan.entitys.UserEntity;
import com.quaravel.banshengyuan.entitys.UserMoodEntity;
import com.quaravel.banshengyuan.entitys.UserPerfectParamsEntity;
import com.quaravel.banshengyuan.entitys.UserPictureEntity;
import com.quaravel.banshengyuan.mvp.presenterimpl.ChatPresenterImpl;
import com.quaravel.banshengyuan.mvp.presenterimpl.HomePresenterImpl;
import com.quaravel.banshengyuan.mvp.presenterimpl.MyPresenterImpl;
import com.quaravel.banshengyuan.mvp.presenterimpl.NearbyPresenterImpl;
import com.quaravel.banshengyuan.mvp.presenterimpl.UserPresenter;
import com.quaravel.banshengyuan.util.HttpUrlUtils;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The presenter calls that no screen makes (issue 12): each made through its presenter, model,
 * OkHttpClientManager and the stand-in server.
 */
public class PresenterCallsTest extends ServerTestBase {

    /**
     * Incremented only inside the synchronized phone(), which keeps numbers distinct within one
     * second.
     */
    private static int counter;
    private final UserPresenter users = new UserPresenter();
    private final HomePresenterImpl home = new HomePresenterImpl();
    private final MyPresenterImpl my = new MyPresenterImpl();

    @Test
    public void nearbyListsUsersByDistanceFromTheGivenPlace() {
        // a spot far from everyone else's logins; B is 0.01 degree north (1.11 km), C 0.05 (5.56 km)
        double lat = -47.5, lng = -151.25;
        // This user is registered but never logged in at the spot, so only the two users placed
        // there are expected at the top of the list.
        UserEntity me = register(phone());
        String c = phone(), b = phone();
        login(register(c).getPhone_number(), lat + 0.05, lng);
        login(register(b).getPhone_number(), lat + 0.01, lng);
        RecordingView v = new RecordingView();
        new NearbyPresenterImpl().nearby(me.getToken(), "1", lat, lng, this, v);
        List<NearbyUserEntity> list = list(v.await());
        // The list comes nearest first, with distances as strings in kilometres checked to within
        // 0.01.
        assertEquals(b, list.get(0).getPhone_number());
        assertEquals(1.11, Double.parseDouble(list.get(0).getDistance()), 0.01);
        assertEquals(c, list.get(1).getPhone_number());
        assertEquals(5.56, Double.parseDouble(list.get(1).getDistance()), 0.01);
    }

    @Test
    public void nearbyMapsEmptyPageAndBadPage() {
        String token = register(phone()).getToken();
        RecordingView past = new RecordingView();
        // A page far past the data gives error 1, and page "0" gives error 2.
        new NearbyPresenterImpl().nearby(token, "100000", 30.0, 120.0, this, past);
        past.await();
        assertEquals(Integer.valueOf(1), past.error);
        RecordingView bad = new RecordingView();
        new NearbyPresenterImpl().nearby(token, "0", 30.0, 120.0, this, bad);
        bad.await();
        assertEquals(Integer.valueOf(2), bad.error);
    }

    @Test
    public void todayRecommendGivesOtherUsersOfTheOppositeSex() {
        // The caller has sex "1"; one other user of each sex is added, so the result must hold
        // only sex "2", at most four users and never the caller.
        UserEntity me = perfect(register(phone()), "1");
        perfect(register(phone()), "2");
        perfect(register(phone()), "1");
        RecordingView v = new RecordingView();
        new ChatPresenterImpl().todayRecommend(me.getToken(), this, v);
        List<TodayRecommendEntity> list = list(v.await());
        assertFalse(list.isEmpty());
        assertTrue(list.size() <= 4);
        for (TodayRecommendEntity u : list) {
            assertEquals("2", u.getSex());
            assertFalse(me.getPhone_number().equals(u.getPhone_number()));
        }
    }

    @Test
    public void plateCountsPostsAndPosters() {
        UserMoodEntity before = plate3();
        // A brand-new user posts to plate 3, so both the post total and the count of people who
        // posted there must rise by exactly one.
        publish(register(phone()).getToken(), "版块计数", new ArrayList<String>());
        UserMoodEntity after = plate3();
        assertEquals(Integer.parseInt(before.getTotal()) + 1, Integer.parseInt(after.getTotal()));
        assertEquals(Integer.parseInt(before.getRegister_people_count()) + 1,
                Integer.parseInt(after.getRegister_people_count()));
    }

    @Test
    public void publishedPostShowsInHomeAndInMyTheme() throws Exception {
        String token = register(phone()).getToken();
        byte[] first = bytes(), second = bytes();
        String id = publish(token, "新帖子", Arrays.asList(file("a.jpg", first), file("b.jpg", second)));
        RecordingView v = new RecordingView();
        // With these arguments the first entry on page 1 must be the post just made, and its two
        // pictures must come back byte for byte in upload order.
        home.home("", 3, "", 1, this, v);
        HomeEntity post = (HomeEntity) list(v.await()).get(0);
        assertEquals(id, post.getContent_id());
        assertEquals("新帖子", post.getTitle());
        assertArrayEquals(first, fetch(post.getImages().get(0).getImage()));
        assertArrayEquals(second, fetch(post.getImages().get(1).getImage()));
        RecordingView mine = new RecordingView();
        my.myTheme(token, 1, this, mine);
        List<MyDynamicEntity> theme = list(mine.await());
        // The user is new, so their theme list holds exactly this one post.
        assertEquals(1, theme.size());
        assertEquals(id, theme.get(0).getContent_id());
    }

    @Test
    public void cancelConcernAfterConcern() {
        String token = register(phone()).getToken();
        String key = info(register(phone()).getToken()).getConcern_key();
        RecordingView follow = new RecordingView();
        home.concern(token, key, this, follow);
        follow.await();
        RecordingView v = new RecordingView();
        home.cancelConcern(token, key, this, v);
        // Once the only follow is cancelled, the follow list is reported as the empty-list error
        // rather than an empty result.
        assertEquals("取消关注成功", ((SuccessEntity) v.await()).getSuccess());
        RecordingView list = new RecordingView();
        my.myConcerns(token, 1, this, list);
        list.await();
        assertEquals(Integer.valueOf(R.string.concerns_list_null), list.error);
    }

    @Test
    public void cancelConcernMapsSelfAndNotFollowed() {
        String token = register(phone()).getToken();
        RecordingView self = new RecordingView();
        // Cancelling a follow of one's own key maps to my_no_my_concern, and cancelling a follow
        // that was never made maps to illegal_operation.
        home.cancelConcern(token, info(token).getConcern_key(), this, self);
        self.await();
        assertEquals(Integer.valueOf(R.string.my_no_my_concern), self.error);
        RecordingView notFollowed = new RecordingView();
        home.cancelConcern(token, info(register(phone()).getToken()).getConcern_key(), this, notFollowed);
        notFollowed.await();
        assertEquals(Integer.valueOf(R.string.illegal_operation), notFollowed.error);
    }

    @Test
    public void invokePushForAnExistingPost() {
        String token = register(phone()).getToken();
        String id = publish(token, "推送", new ArrayList<String>());
        RecordingView v = new RecordingView();
        home.invokePush(token, id, this, v);
        assertEquals("推送成功", ((SuccessEntity) v.await()).getSuccess());
    }

    @Test
    public void invokePushReplyForAnExistingReply() {
        String token = register(phone()).getToken();
        String id = publish(token, "推送回复", new ArrayList<String>());
        RecordingView comment = new RecordingView();
        home.comment(token, Integer.parseInt(id), "评论", this, comment);
        comment.await();
        RecordingView comments = new RecordingView();
        home.commentAndReply(id, 1, this, comments);
        // The post has one comment, so the first entry of page 1 is the comment to push a reply
        // for.
        String commentId = ((CommentAndReplysEntity) list(comments.await()).get(0)).getComment_id();
        RecordingView v = new RecordingView();
        home.invokePushReply(token, id, commentId, this, v);
        assertEquals("推送成功", ((SuccessEntity) v.await()).getSuccess());
    }

    @Test
    public void myNewDynamicIsTheNewestPost() {
        String token = register(phone()).getToken();
        publish(token, "旧的", new ArrayList<String>());
        // Two posts are published in order, and the newest dynamic must be the second one.
        String id = publish(token, "新的", new ArrayList<String>());
        RecordingView v = new RecordingView();
        my.myNewDynamic(token, this, v);
        MyNewDynamicEntity newest = (MyNewDynamicEntity) v.await();
        assertEquals(id, newest.getContent_id());
        assertEquals("新的", newest.getTitle());
    }

    @Test
    public void myAlbumServesTheAddedPictures() throws Exception {
        String token = register(phone()).getToken();
        byte[] first = bytes(), second = bytes();
        RecordingView add = new RecordingView();
        users.addPicture(token, Arrays.asList(file("p1.png", first), file("p2.jpg", second)), this, add);
        // The upload reports Boolean.TRUE, and the album must list both pictures in upload order.
        assertEquals(Boolean.TRUE, add.await());
        RecordingView v = new RecordingView();
        my.myAlbum(token, this, v);
        List<UserPictureEntity> album = list(v.await());
        assertEquals(2, album.size());
        assertArrayEquals(first, fetch(album.get(0).getPicture()));
        assertArrayEquals(second, fetch(album.get(1).getPicture()));
    }

    @Test
    public void userWithoutPostsOrPictures() {
        String token = register(phone()).getToken();
        RecordingView dynamic = new RecordingView();
        my.myNewDynamic(token, this, dynamic);
        dynamic.await();
        // With no posts the newest-dynamic call fails with no_publish_dynamic, while an empty
        // album succeeds with a null result and no error.
        assertEquals(Integer.valueOf(R.string.no_publish_dynamic), dynamic.error);
        RecordingView album = new RecordingView();
        my.myAlbum(token, this, album);
        assertNull(album.await());
        assertNull(album.error);
    }

    @Test
    public void perfectStoresTheProfile() {
        UserEntity user = register(phone());
        UserEntity done = perfect(user, "2");
        assertEquals(user.getPhone_number(), done.getPhone_number());
        assertEquals("昵称" + user.getPhone_number(), done.getNickname());
        assertEquals("2", done.getSex());
        assertEquals("1", done.getMarriage_status());
        // Age is checked through getInfo because the perfect response is only checked for phone,
        // nickname, sex and marriage status.
        assertEquals("33", info(user.getToken()).getAge());
    }

    @Test
    public void editInfoServesHeadHouseAndCarPictures() throws Exception {
        String token = register(phone()).getToken();
        byte[] head = bytes(), house1 = bytes(), house2 = bytes(), car = bytes();
        UserPerfectParamsEntity entity = new UserPerfectParamsEntity();
        entity.setToken(token);
        entity.setHometown("杭州");
        entity.setHpic(file("head.jpg", head));
        entity.setHp(Arrays.asList(file("h1.jpg", house1), file("h2.jpg", house2)));
        entity.setCp(Arrays.asList(file("c1.jpg", car)));
        RecordingView v = new RecordingView();
        users.editInfo(entity, this, v);
        UserEntity user = (UserEntity) v.await();
        // The head picture is checked from the editInfo response, and the house and car pictures
        // from a later getInfo, each byte for byte in upload order.
        assertArrayEquals(head, fetch(user.getHead_picture()));
        GetInfoEntity info = info(token);
        assertEquals("杭州", info.getHometown());
        assertEquals(2, info.getHouse_picture().size());
        assertArrayEquals(house1, fetch(info.getHouse_picture().get(0)));
        assertArrayEquals(house2, fetch(info.getHouse_picture().get(1)));
        assertEquals(1, info.getCar_picture().size());
        assertArrayEquals(car, fetch(info.getCar_picture().get(0)));
    }

    // ---- helpers ----

    private static synchronized String phone() {
        counter++;
        // Builds "15" plus nine digits: second 1000 and counter 7 give 100007, padded to
        // 000100007, so the phone is 15000100007.
        return "15" + String.format("%09d", (System.currentTimeMillis() / 1000 * 100 + counter) % 1000000000L);
    }

    private UserEntity register(String phone) {
        RecordingView v = new RecordingView();
        users.register(phone, "pw123456", this, v);
        return (UserEntity) v.await();
    }

    private UserEntity login(String phone, double lat, double lng) {
        RecordingView v = new RecordingView();
        users.login(phone, "pw123456", lat, lng, this, v);
        return (UserEntity) v.await();
    }

    private UserEntity perfect(UserEntity user, String sex) {
        UserPerfectParamsEntity entity = new UserPerfectParamsEntity();
        entity.setToken(user.getToken());
        entity.setNickname("昵称" + user.getPhone_number());
        entity.setSex(sex);
        entity.setAge("33");
        entity.setMarriage_status("1");
        RecordingView v = new RecordingView();
        users.perfect(entity, this, v);
        return (UserEntity) v.await();
    }

    private GetInfoEntity info(String token) {
        RecordingView v = new RecordingView();
        users.getInfo(token, this, v);
        return (GetInfoEntity) v.await();
    }

    private String publish(String token, String title, List<String> pictures) {
        RecordingView v = new RecordingView();
        home.publishPost(token, title, title + "的内容", "3", pictures, this, v);
        return ((ContentIdEntity) v.await()).getContent_id();
    }

    private UserMoodEntity plate3() {
        RecordingView v = new RecordingView();
        home.plate(this, v);
        List<UserMoodEntity> plates = list(v.await());
        // The third plate must have id "3", which is the plate publish posts to.
        assertEquals("3", plates.get(2).getPlate_id());
        return plates.get(2);
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> list(Object response) {
        return (List<T>) response;
    }

    private static byte[] bytes() {
        // 3000 random bytes make every picture distinct, so a swapped or missing image fails the
        // byte comparison.
        byte[] b = new byte[3000];
        new Random().nextBytes(b);
        return b;
    }

    private static String file(String name, byte[] content) {
        try {
            // The temp file is deleted and remade as a directory, giving a unique folder while the
            // upload keeps the chosen name and extension.
            File dir = File.createTempFile("pics", "");
            dir.delete();
            dir.mkdirs();
            File f = new File(dir, name);
            // deleteOnExit runs in reverse order of registration, so the file is removed before
            // its directory.
            dir.deleteOnExit();
            f.deleteOnExit();
            FileOutputStream out = new FileOutputStream(f);
            out.write(content);
            out.close();
            return f.getPath();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static byte[] fetch(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(HttpUrlUtils.getUrl(path)).openConnection();
        // Each picture URL must answer 200, and the body is read until read returns -1.
        assertEquals(200, c.getResponseCode());
        InputStream in = c.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
