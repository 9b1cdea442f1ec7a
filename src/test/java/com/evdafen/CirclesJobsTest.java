/*
 * Robolectric tests that drive the circle screens by clicking real views: the look-around and
 * followed feeds, the circle list, a circle's hot and latest pages, a post with its comments,
 * replies, likes and reports, search, and the my-circle tabs. Each test launches the main screen,
 * sometimes after signIn, waits on a named condition with waitFor, then reads rows through list,
 * row, titles and text. Most checks compare what a screen shows with what server.store holds. Some
 * checks call the HTTP API directly through call, using the token the app saved.
 */
package com.evdafen;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evdafen.account.activity.LoginActivity;
import com.evdafen.activity.ComplaintTieziActivity;
import com.evdafen.business.R;
import com.evdafen.post.activity.AddTieZiActivity;
import com.evdafen.post.activity.CircleListActivity;
import com.evdafen.post.activity.JoinedQuanziActivity;
import com.evdafen.post.activity.PostDetailActivity;
import com.evdafen.post.activity.QuanziActivity;
import com.evdafen.post.activity.QuanziSearchActivity;
import com.evdafen.post.activity.QuanziSearchResultActivity;
import com.evdafen.post.fragment.CircleAllFragment;
import com.evdafen.post.fragment.CircleRecomindFragment;
import com.evdafen.post.fragment.HotCirclesFragment;
import com.evdafen.post.fragment.LookAroundFragment;
import com.evdafen.post.fragment.MyCircleFragment;
import com.evdafen.post.fragment.MyCirclesFragment;
import com.evdafen.post.fragment.MyPostsFragment;
import com.evdafen.post.fragment.MyQuanziFavoriteFragment;
import com.evdafen.post.fragment.MyRepliesFragment;
import com.evdafen.post.fragment.QuanziHotFragment;
import com.evdafen.post.fragment.QuanziLastFragment;
import com.evdafen.post.fragment.RecentUseCircleFragment;
import com.evdafen.post.widget.ComentMoreLayout;
import com.evdafen.post.service.UploadDataService;
import com.evdafen.util.PreferencesUtils;
import com.evdafen.common.Constants;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.luck.picture.lib.tools.DoubleUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The circle and my-circle tabs of the main screen and the post screens they lead to. */
public class CirclesJobsTest extends JobTestBase {

    /** The look-around feed: the pinned post, then the published posts newest first (4506 is under review). */
    private static final List<String> LOOK_AROUND = Arrays.asList("暑期钢琴考级报名须知", "练琴时间怎么安排",
            "孩子学琴三个月的变化", "夏天游泳课推荐", "睡前绘本书单");

    /**
     * Runs before every test and sets the static mInstance field of each listed fragment class to
     * null, so that a getInstance call in this test does not hand back a fragment whose view
     * belonged to an earlier test's activity.
     */
    @Before
    public void resetPostSingletons() {
        // the post module's fragments are app-wide singletons too
        for (Class<?> fragment : new Class<?>[]{CircleAllFragment.class, CircleRecomindFragment.class, QuanziHotFragment.class,
                QuanziLastFragment.class, MyPostsFragment.class, MyQuanziFavoriteFragment.class, MyRepliesFragment.class,
                HotCirclesFragment.class, MyCirclesFragment.class, RecentUseCircleFragment.class}) {
            // setStaticField writes the private field by reflection, so the field name must match
            // exactly; a class without an mInstance field makes the reset fail before the test
            // starts.
            ReflectionHelpers.setStaticField(fragment, "mInstance", null);
        }
    }

    // ---- look around ----

    @Test
    public void lookAroundShowsThePinnedPostThenTheNewestAndLikingAsksToLogIn() {
        // Signed out here, because this test never calls signIn; that is why the like click below
        // leads to the login prompt.
        MainActivity main = openCircleTab();
        // list first waits until the fragment has a view, because the feed only exists once the
        // tab has created it.
        XRecyclerView feed = list(LookAroundFragment.getInstance(), R.id.home_fragment_comunity_list);
        // Comparing whole lists checks the order as well as the count, so one extra, missing or
        // reordered post fails the wait.
        waitFor("the look-around feed", () -> LOOK_AROUND.equals(titles(feed)));
        // Row 0 is the pinned post; the checks below expect its pin marker to be visible while the
        // other rows are left unchecked.
        View pinned = row(feed, 0);
        assertEquals(View.VISIBLE, pinned.findViewById(R.id.zhiding).getVisibility());
        assertEquals("钢琴交流圈", text(pinned, R.id.wdqz_cate));
        assertEquals("易学官方", text(pinned, R.id.username));
        assertEquals("2", text(pinned, R.id.sfdz));

        // A like tapped while signed out should open the login prompt instead of sending anything.
        pinned.findViewById(R.id.sfdz).performClick();
        assertTrue(loginPromptShows(main));
        main.findViewById(R.id.dialog_confirm).performClick();
        // The confirm button starts the login screen; nextStarted returns that intent, which the
        // test only inspects and never launches.
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login screen receives 1 under "login_module"; the test expects exactly this value.
        assertEquals(1, login.getExtras().getInt("login_module"));
        // The store still holds two likes for post 4501, so the signed-out tap stored no like.
        assertTrue(server.store.where("post_likes", l -> l.getIntValue("post_id") == 4501).size() == 2);
    }

    // ---- followed feed, joined circles, all circles and follow ----

    @Test
    public void followingACircleFillsTheFollowedFeedAndTheJoinedList() throws Exception {
        signIn("13800000000", "123456");
        MainActivity main = openCircleTab();
        main.findViewById(R.id.main_circle_followed).performClick();
        MyCircleFragment followed = MyCircleFragment.getInstance();
        XRecyclerView feed = list(followed, R.id.home_fragment_comunity_list);
        // An empty feed is shown by the no_data view; waiting on it also proves the first load has
        // finished before the count is read.
        waitFor("the empty followed feed", () -> followed.getView().findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        assertEquals(0, feed.getAdapter().getItemCount());

        main.findViewById(R.id.main_circle_all).performClick();
        // The "all circles" button starts a separate activity, and launchStarted brings it up so
        // its fragment can be read.
        CircleListActivity circles = launchStarted(CircleListActivity.class);
        XRecyclerView all = list(CircleAllFragment.getInstance(), R.id.home_fragment_comunity_list);
        // Four circles exist; row 0 is expected to be the piano circle, whose title is drawn
        // inside # marks.
        waitFor("all circles", () -> all.getAdapter().getItemCount() == 4);
        View piano = row(all, 0);
        assertEquals("#钢琴交流圈#", text(piano, R.id.circle_title));
        ((TextView) piano.findViewById(R.id.fa_focus)).performClick();
        // The follow is first checked on the server, as a circle_focus row for user 1 and circle
        // 1, and only after that on the button.
        waitFor("the follow stored", () -> !server.store.where("circle_focus",
                f -> f.getIntValue("user_id") == 1 && f.getIntValue("circle_id") == 1).isEmpty());
        // row(all, 0) is looked up again on each check, because after the follow the list may
        // redraw and bind a new row view.
        waitFor("the button to say followed", () -> "已关注".equals(text(row(all, 0), R.id.fa_focus)));
        // The circle list is closed so the test works on the followed feed again.
        circles.finish();

        // The feed does not reload by itself when a circle is followed elsewhere; without refresh
        // it would stay empty and the wait would time out.
        feed.refresh();
        // Exactly the three posts of circle 1 now appear, in the same relative order they have on
        // the look-around feed.
        waitFor("the followed feed", () -> Arrays.asList("暑期钢琴考级报名须知", "练琴时间怎么安排", "孩子学琴三个月的变化")
                .equals(titles(feed)));
        // The joined-circles entry sits in the feed's header view, held in the private field
        // mHeader, which is read by reflection.
        ReflectionHelpers.<View>getField(followed, "mHeader").findViewById(R.id.my_joined_quanzi).performClick();
        JoinedQuanziActivity joined = launchStarted(JoinedQuanziActivity.class);
        // The joined list loads asynchronously; the follower count line below is only read after
        // the circle name appears.
        waitFor("the joined circle", () -> shows(joined, "钢琴交流圈"));
        // circle 1 now has three followers
        assertTrue(shows(joined, "圈子 · 3人加入收藏"));
    }

    // ---- a circle's posts; posting in it ----

    @Test
    public void aCircleShowsHotAndLatestPostsAndATextPostJoinsThemAndMyPosts() throws Exception {
        signIn("13800000000", "123456");
        MainActivity main = openCircleTab();
        XRecyclerView feed = list(LookAroundFragment.getInstance(), R.id.home_fragment_comunity_list);
        waitFor("the look-around feed", () -> LOOK_AROUND.equals(titles(feed)));
        // Tapping a row's circle label, not the row itself, opens that circle; row 1 belongs to
        // circle 1.
        row(feed, 1).findViewById(R.id.wdqz_cate).performClick();
        // The circle screen holds its pages in a ViewPager, and page() finds the hot page among
        // its fragments.
        QuanziActivity circle = launchStarted(QuanziActivity.class);
        XRecyclerView hot = list(page(circle, QuanziHotFragment.class), R.id.home_fragment_comunity_list);
        // Both conditions must hold at once: the header counts are loaded and the hot page has its
        // three posts.
        waitFor("the circle", () -> shows(circle, "3发帖   2人关注   321人浏览") && hot.getAdapter().getItemCount() == 3);
        assertTrue(shows(circle, "琴童家长交流练琴"));
        // hot: likes and comments first
        assertEquals(Arrays.asList("孩子学琴三个月的变化", "暑期钢琴考级报名须知", "练琴时间怎么安排"), titles(hot));
        // a hot post opens
        row(hot, 0).performClick();
        // A hot post opens in the detail screen; its body text confirms that the right post was
        // loaded.
        PostDetailActivity hotPost = launchStarted(PostDetailActivity.class);
        waitFor("the hot post", () -> shows(hotPost, "每天练琴半小时"));

        // an empty post is refused on the screen
        circle.findViewById(R.id.add_tiezi).performClick();
        // An empty publish is refused with a toast and no request, so no post row appears in the
        // store.
        AddTieZiActivity add = launchStarted(AddTieZiActivity.class);
        // Publishing with no title at all is the case that gives the title prompt toast.
        add.findViewById(R.id.commet_fb).performClick();
        assertEquals("请填写帖子标题", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.title_et)).setText("第一次汇报演出");
        ((EditText) add.findViewById(R.id.content_et)).setText("弹了《小星星变奏曲》，很紧张。");
        // One frame is run after the edits and before the second publish click.
        frame();
        // The form now has a title and text but no media, so it is sent as a plain text post.
        add.findViewById(R.id.commet_fb).performClick();
        // The form closes itself on success, so isFinishing serves as the done signal before the
        // toast and store are checked.
        waitFor("the post published", add::isFinishing);
        assertEquals("发布成功！", ShadowToast.getTextOfLatestToast());
        // The new post is found by its title; a size of 1 also shows that a single publish click
        // stored one post, not two.
        List<JSONObject> stored = server.store.where("posts", p -> "第一次汇报演出".equals(p.getString("post_title")));
        assertEquals(1, stored.size());
        // The post belongs to circle 1, the circle whose screen started the form.
        assertEquals(1, stored.get(0).getIntValue("circle_id"));
        assertEquals(1, stored.get(0).getIntValue("user_id"));

        ((androidx.viewpager.widget.ViewPager) circle.findViewById(R.id.discover_view_pager)).setCurrentItem(1);
        // Switching to page 1 creates or shows the latest page; its list then loads the newest
        // post first.
        XRecyclerView latest = list(page(circle, QuanziLastFragment.class), R.id.home_fragment_comunity_list);
        // titles is computed twice per check; the isEmpty test comes first so get(0) never runs on
        // an empty list.
        waitFor("the latest posts", () -> !titles(latest).isEmpty() && "第一次汇报演出".equals(titles(latest).get(0)));

        // a video post: the post service uploads the video and its cover
        circle.findViewById(R.id.add_tiezi).performClick();
        // A second form for the video post.
        AddTieZiActivity withVideo = launchStarted(AddTieZiActivity.class);
        ((EditText) withVideo.findViewById(R.id.title_et)).setText("演出视频");
        row(withVideo.findViewById(R.id.recyclerView), 1).performClick();
        // nextStarted is the picker's intent; returnPickedVideo hands the form a picked file named
        // stage.mp4.
        returnPickedVideo(withVideo, nextStarted(), "stage.mp4");
        withVideo.findViewById(R.id.commet_fb).performClick();
        // The form starts the upload service instead of posting itself. Robolectric builds that
        // service from the started intent and delivers start id 1, and the controller is kept so
        // the picture post can reuse the same instance.
        ServiceController<UploadDataService> posting = Robolectric.buildService(UploadDataService.class, uploadStarted())
                .create().startCommand(0, 1);
        // The video post counts as done once it appears in the store; its media is not checked
        // here.
        waitFor("the video post", () -> !server.store.where("posts", p -> "演出视频".equals(p.getString("post_title"))).isEmpty());
        // Every intent the video post started is drained, so the next nextStarted call returns the
        // picture picker's intent and not a leftover.
        while (nextStarted() != null) {
            // whatever else the post started
        }
        // the picker ignores an opening within 800 ms of the last; a user takes longer to write the next post
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);

        // a picture post on the running service: it uploads the picture (and no earlier video), and the post keeps
        // the address the picture is served at
        circle.findViewById(R.id.add_tiezi).performClick();
        // A third form, for the picture post.
        AddTieZiActivity withPicture = launchStarted(AddTieZiActivity.class);
        ((EditText) withPicture.findViewById(R.id.title_et)).setText("演出照片");
        // A real PNG is written to the cache directory so the picker returns a file the service
        // can read and upload.
        File png = new File(app.getCacheDir(), "stage.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // An 8 by 8 bitmap at quality 100 is enough for a valid, tiny PNG.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        row(withPicture.findViewById(R.id.recyclerView), 0).performClick();
        returnPicked(withPicture, nextStarted(), png);
        withPicture.findViewById(R.id.commet_fb).performClick();
        // withIntent replaces the service's intent with the new upload request, and startCommand
        // with id 2 runs it on the already created service.
        posting.withIntent(uploadStarted()).startCommand(0, 2);
        waitFor("the picture post", () -> !server.store.where("posts", p -> "演出照片".equals(p.getString("post_title"))).isEmpty());
        // post_albums holds the media entries the server saved for this post.
        JSONArray albums = server.store.where("posts", p -> "演出照片".equals(p.getString("post_title"))).get(0)
                .getJSONArray("post_albums");
        // The album JSON is the failure message, so a failed check shows what was stored.
        assertEquals(albums.toJSONString(), 1, albums.size());
        String picture = albums.getJSONObject(0).getString("path");
        // The path must be an http address on the test server's port under /upload/user/posts/
        // with a .png name, so any word-character host matches.
        assertTrue(picture, picture.matches("http://\\w+:" + server.port() + "/upload/user/posts/\\w+\\.png"));
        // The picture is fetched from its address; reading at least one byte proves the server
        // serves the uploaded file.
        try (InputStream in = new URL(picture).openStream()) {
            assertTrue(in.read() >= 0);
        }
        // The circle screen is closed so the my-circle tab is read on the main screen.
        circle.finish();

        // The my-circle tab opens on my posts, whose list uses a different view id from the feeds.
        main.findViewById(R.id.main_tab_my_circle).performClick();
        XRecyclerView mine = list(MyPostsFragment.getInstance(), R.id.xrecyclerview);
        // All three posts of this test, newest first: picture, video, then the text post.
        waitFor("my posts", () -> titles(mine).equals(Arrays.asList("演出照片", "演出视频", "第一次汇报演出")));
    }

    /** A circle's post names its circle; that circle opens again on top, and back on the first one its posts still show. */
    @Test
    public void aCirclesPostOpensItsCircleAgainOnTop() {
        // Signed out; opening posts and circles needs no login.
        openCircleTab();
        XRecyclerView feed = list(LookAroundFragment.getInstance(), R.id.home_fragment_comunity_list);
        waitFor("the look-around feed", () -> LOOK_AROUND.equals(titles(feed)));
        // As in the previous test, row 1's circle label opens circle 1.
        row(feed, 1).findViewById(R.id.wdqz_cate).performClick();
        QuanziActivity circle = launchStarted(QuanziActivity.class);
        XRecyclerView hot = list(page(circle, QuanziHotFragment.class), R.id.home_fragment_comunity_list);
        waitFor("the circle's hot posts", () -> hot.getAdapter().getItemCount() == 3);
        row(hot, 0).performClick();
        PostDetailActivity post = launchStarted(PostDetailActivity.class);
        waitFor("the post", () -> shows(post, "每天练琴半小时"));
        // The post's own circle label opens another circle screen on top, even though that circle
        // is already open below.
        post.findViewById(R.id.wdqz_cate).performClick();
        QuanziActivity again = launchStarted(QuanziActivity.class);
        waitFor("the circle again", () -> shows(again, "琴童家长交流练琴"));
        // The list is looked up on the activity itself, which returns the first view with this id
        // in its layout, so it is only checked for being present.
        XRecyclerView hotAgain = again.findViewById(R.id.home_fragment_comunity_list);
        assertNotNull("the circle again has its post list", hotAgain);
        waitFor("its hot posts", () -> hotAgain.getAdapter().getItemCount() == 3);
        // Back twice: from the second circle to the post, then to the first circle.
        back(again);
        back(post);
        XRecyclerView first = circle.findViewById(R.id.home_fragment_comunity_list);
        // first was looked up once, before the wait; the check expects that the first circle still
        // shows its three posts after the second one closed.
        waitFor("the first circle's hot posts", () -> first != null && first.getAdapter().getItemCount() == 3);
    }

    // ---- read a post, comment, reply, like, report ----

    @Test
    public void aPostShowsItsCommentsAndTakesACommentAReplyAndALike() throws Exception {
        // User 1 is neither the post's author nor the first comment's author, so delete stays
        // hidden and the reply goes to another user.
        signIn("13800000000", "123456");
        // a second favourite: one like, two favourites
        JSONObject fav = new JSONObject();
        // User 4401 favourites post 4502, added straight into the store's list so the detail
        // screen shows two favourites.
        fav.put("user_id", 4401);
        fav.put("post_id", 4502);
        server.store.all("post_favorites").add(fav);
        // Post 4502 is the third look-around post, the one with two comments and a reply.
        PostDetailActivity post = openThirdLookAroundPost();
        XRecyclerView comments = post.findViewById(R.id.tiezi_detail_xrecyclerview);
        waitFor("the post", () -> shows(post, "每天练琴半小时"));
        // Two top-level comments; replies appear inside their comment's row, not as rows of their
        // own.
        waitFor("its comments", () -> comments.getAdapter().getItemCount() == 2);
        assertTrue(shows(post, "共2条评论"));
        // The row text is passed as the message, so a failure shows what the row held.
        assertTrue(rowTexts(comments).get(0), rowTexts(comments).get(0).contains("坚持就有进步，为孩子点赞"));
        // The existing reply appears inside row 0, under the first comment.
        assertTrue(rowTexts(comments).get(0), rowTexts(comments).get(0).contains("谢谢，一起加油"));
        // The delete button is hidden because the signed-in user did not write this post.
        assertEquals(View.GONE, post.findViewById(R.id.delete).getVisibility());

        EditText input = post.findViewById(R.id.input_tiezi);
        input.setText("我们也在练这首");
        post.findViewById(R.id.comment_btn).performClick();
        // The new comment becomes the third row and is checked at index 2, so new comments are
        // added at the end.
        waitFor("the new comment", () -> comments.getAdapter().getItemCount() == 3);
        assertTrue(rowTexts(comments).get(2).contains("我们也在练这首"));
        assertEquals(1, server.store.where("post_comments", c -> c.getIntValue("user_id") == 1
                && "我们也在练这首".equals(c.getString("content"))).size());

        // reply to the first comment from its action sheet
        row(comments, 0).findViewById(R.id.item_tiezi_coment).performClick();
        waitFor("the action sheet", () -> post.findViewById(R.id.huifu) != null);
        // Choosing reply aims the next send at this comment instead of the post.
        post.findViewById(R.id.huifu).performClick();
        input.setText("请问用的什么教材");
        post.findViewById(R.id.comment_btn).performClick();
        waitFor("the reply", () -> rowTexts(comments).get(0).contains("请问用的什么教材"));
        // The reply is found by its text; comment 4601 is the first comment, and its author 4402
        // is the one addressed.
        JSONObject reply = server.store.where("post_replies", x -> "请问用的什么教材".equals(x.getString("content"))).get(0);
        assertEquals(4601, reply.getIntValue("comment_id"));
        assertEquals(4402, reply.getIntValue("to_user_id"));

        TextView like = post.findViewById(R.id.like_num);
        // The like count before the tap is 1, and the favourite count is 2, counting the favourite
        // added at the start.
        assertEquals("1", like.getText().toString());
        assertEquals("2", ((TextView) post.findViewById(R.id.favorite_num)).getText().toString());
        like.performClick();
        // The count rises to 2 only after the server answers, so the wait is needed before the
        // store is checked.
        waitFor("the like", () -> "2".equals(like.getText().toString()));
        // Exactly one like by user 1 on post 4502, so one tap stores one like.
        assertEquals(1, server.store.where("post_likes", l -> l.getIntValue("user_id") == 1 && l.getIntValue("post_id") == 4502).size());

        post.findViewById(R.id.jubao).performClick();
        // The report button starts the complaint screen, passing the post id as a string and 6
        // under "type".
        Intent complain = nextStarted();
        assertEquals(ComplaintTieziActivity.class.getName(), complain.getComponent().getClassName());
        assertEquals("4502", complain.getStringExtra("id"));
        assertEquals(6, complain.getIntExtra("type", 0));
    }

    /** On first use the local table of report reasons is still empty: the form fetches the reasons, shows them, and sends. */
    @Test
    public void aPostIsReportedWhileNoReasonsAreStoredYet() throws Exception {
        signIn("13800000000", "123456");
        PostDetailActivity post = openThirdLookAroundPost();
        // A like count of 1 shows the post's details have loaded, so the report button acts on
        // this post.
        waitFor("the post", () -> "1".equals(((TextView) post.findViewById(R.id.like_num)).getText().toString()));
        post.findViewById(R.id.jubao).performClick();
        // Unlike the previous test, the complaint screen is actually launched, so its reasons are
        // fetched.
        ComplaintTieziActivity report = launchStarted(ComplaintTieziActivity.class);
        LinearLayout reasons = report.findViewById(R.id.jbly_con);
        // Six reason rows show once the form has fetched them.
        waitFor("the reasons", () -> reasons.getChildCount() == 6);
        ((CheckBox) reasons.getChildAt(0).findViewById(R.id.item_jb_check)).setChecked(true);
        // One frame is run so the checked box is recorded before the form is sent.
        frame();
        report.findViewById(R.id.commit).performClick();
        waitFor("the report stored", () -> server.store.all("reports").size() == 1);
        // The report's subject_id is the post id, stored as the string "4502".
        assertEquals("4502", server.store.all("reports").getJSONObject(0).getString("subject_id"));
    }

    /** A reply to a reply, then a reply to the comment itself: the second goes to the comment, not to that reply. */
    @Test
    public void aReplyToAReplyThenToTheCommentGoesToTheComment() throws Exception {
        signIn("13800000000", "123456");
        PostDetailActivity post = openThirdLookAroundPost();
        XRecyclerView comments = post.findViewById(R.id.tiezi_detail_xrecyclerview);
        waitFor("the reply under the first comment", () -> comments.getAdapter().getItemCount() == 2
                && rowTexts(comments).get(0).contains("谢谢，一起加油"));
        // viewShowing finds the view whose text is the reply. The loop climbs to the ancestor
        // whose parent is a ComentMoreLayout, which is the reply's own row inside the comment.
        View reply = viewShowing(row(comments, 0), "谢谢，一起加油");
        while (!(reply.getParent() instanceof ComentMoreLayout)) {
            reply = (View) reply.getParent();
        }
        // Tapping that row opens the reply's action sheet instead of the comment's.
        reply.performClick();
        waitFor("the reply's action sheet", () -> post.findViewById(R.id.huifu) != null);
        post.findViewById(R.id.huifu).performClick();
        EditText input = post.findViewById(R.id.input_tiezi);
        input.setText("同意");
        post.findViewById(R.id.comment_btn).performClick();
        waitFor("the reply to the reply", () -> !server.store.where("post_replies", x -> "同意".equals(x.getString("content"))).isEmpty());
        // pid is 4701, the reply being answered, so a reply to a reply records its parent.
        assertEquals(4701, server.store.where("post_replies", x -> "同意".equals(x.getString("content"))).get(0).getIntValue("pid"));
        // Once the answer shows in row 0, the list has reloaded and the comment's row can be
        // tapped again.
        waitFor("the list again", () -> rowTexts(comments).get(0).contains("同意"));

        // Now the comment itself is tapped, after a reply-to-reply has been set up.
        row(comments, 0).findViewById(R.id.item_tiezi_coment).performClick();
        waitFor("the comment's action sheet", () -> post.findViewById(R.id.huifu) != null);
        post.findViewById(R.id.huifu).performClick();
        input.setText("请问用的什么教材");
        post.findViewById(R.id.comment_btn).performClick();
        waitFor("the reply to the comment", () -> !server.store.where("post_replies", x -> "请问用的什么教材".equals(x.getString("content"))).isEmpty());
        JSONObject toComment = server.store.where("post_replies", x -> "请问用的什么教材".equals(x.getString("content"))).get(0);
        // pid 0 and the comment's author 4402 show that the second send went to the comment, so
        // the reply target chosen before did not stay in place.
        assertEquals(0, toComment.getIntValue("pid"));
        assertEquals(4402, toComment.getIntValue("to_user_id"));
    }

    /** The author of a comment deletes another user's reply under it; a user who wrote none of them is refused. */
    @Test
    public void aCommentsAuthorDeletesAReplyUnderIt() throws Exception {
        // User 4403 wrote neither the comment nor the reply.
        signIn("13800004403", "123456");
        // The server's answer carries a status_code of 403 in its body, meaning the delete was
        // refused; the test reads it there.
        assertEquals(403, call("DELETE", "/api/user/circles/posts/comments/replies?reply_id=4701&post_id=4502&comment_id=4601")
                .getIntValue("status_code"));
        // User 4402 wrote comment 4601, so the reply 4701 under it may be deleted.
        signIn("13800004402", "123456");
        PostDetailActivity post = openThirdLookAroundPost();
        XRecyclerView comments = post.findViewById(R.id.tiezi_detail_xrecyclerview);
        waitFor("the reply under my comment", () -> comments.getAdapter().getItemCount() == 2
                && rowTexts(comments).get(0).contains("谢谢，一起加油"));
        View reply = viewShowing(row(comments, 0), "谢谢，一起加油");
        while (!(reply.getParent() instanceof ComentMoreLayout)) {
            reply = (View) reply.getParent();
        }
        reply.performClick();
        // For the comment's author the reply's sheet shows a delete option; the check waits for it
        // and confirms it is visible.
        waitFor("the action sheet", () -> post.findViewById(R.id.shanchu) != null);
        assertEquals(View.VISIBLE, post.findViewById(R.id.shanchu).getVisibility());
        post.findViewById(R.id.shanchu).performClick();
        // The confirm dialog is searched in the whole window by its button text, so no dialog id
        // is needed.
        waitFor("the confirm", () -> viewShowing(post.getWindow().getDecorView(), "确定") != null);
        viewShowing(post.getWindow().getDecorView(), "确定").performClick();
        // Both the success toast and the reply's text leaving row 0 must hold in the same check.
        waitFor("the reply deleted", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast())
                && !rowTexts(comments).get(0).contains("谢谢，一起加油"));
        // The reply row is gone from the store, not just hidden.
        assertNull(server.store.byId("post_replies", 4701));
    }

    /** Only the author deletes a post: another's post has no delete button and the server refuses it. */
    @Test
    public void onlyTheAuthorDeletesAPost() throws Exception {
        signIn("13800000000", "123456");
        // Post 4502 belongs to another user; the server refuses with 403 and the post remains.
        JSONObject refused = call("DELETE", "/api/user/circles/posts?post_id=4502");
        assertEquals(403, refused.getIntValue("status_code"));
        assertNotNull(server.store.byId("posts", 4502));

        // A post by user 1 in circle 3, inserted straight into the store.
        JSONObject own = new JSONObject();
        own.put("circle_id", 3);
        own.put("user_id", 1);
        own.put("post_title", "我的读书笔记");
        own.put("post_content", "今天读了三本。");
        own.put("publish_at", "2026-06-21 08:00:00");
        own.put("post_status", 4);
        // insert is expected to give own an id, which is read back at the end to check the
        // deletion.
        server.store.insert("posts", own);
        // The main screen is launched only after the insert, so my posts loads the new post.
        MainActivity main = launch(MainActivity.class, new Intent(app, MainActivity.class));
        main.findViewById(R.id.main_tab_my_circle).performClick();
        XRecyclerView mine = list(MyPostsFragment.getInstance(), R.id.xrecyclerview);
        // Exactly one post: user 1 has written only this one.
        waitFor("my posts", () -> titles(mine).equals(Arrays.asList("我的读书笔记")));
        row(mine, 0).performClick();
        PostDetailActivity post = launchStarted(PostDetailActivity.class);
        waitFor("my post", () -> shows(post, "今天读了三本"));
        // The author sees the delete button.
        assertEquals(View.VISIBLE, post.findViewById(R.id.delete).getVisibility());
        post.findViewById(R.id.delete).performClick();
        // the dialog's left button is "删除"
        post.findViewById(R.id.dialog_cancel).performClick();
        // The detail screen closes after the delete succeeds, and only then is the store checked.
        waitFor("the post deleted", post::isFinishing);
        assertNull(server.store.byId("posts", own.getIntValue("id")));
    }

    // ---- search ----

    @Test
    public void searchFindsCirclesAndPostsAndSaysWhenNothingMatches() {
        // Signed out; search needs no login.
        MainActivity main = openCircleTab();
        main.findViewById(R.id.main_circle_search).performClick();
        QuanziSearchActivity search = launchStarted(QuanziSearchActivity.class);
        // The search screen loads hot words and circles before anything is typed.
        waitFor("the hot words and circles", () -> shows(search, "钢琴") && shows(search, "少儿游泳圈"));
        ((EditText) search.findViewById(R.id.homesearch_input_et)).setText("游泳");
        search.findViewById(R.id.homesearch_submit).performClick();
        // Submitting does not search itself; it starts the result screen with the keyword under
        // "leyword".
        Intent results = nextStarted();
        assertEquals("游泳", results.getStringExtra("leyword"));
        // The test launches the result screen with the intent the search screen started.
        QuanziSearchResultActivity found = launch(QuanziSearchResultActivity.class, results);
        XRecyclerView posts = found.findViewById(R.id.xrecyclerview);
        // Matching circles are in the private container mQuanziCon, separate from the post list,
        // and are read by reflection.
        View circles = ReflectionHelpers.getField(found, "mQuanziCon");
        waitFor("the circles and posts found", () -> shows(circles, "少儿游泳圈")
                && Arrays.asList("夏天游泳课推荐").equals(titles(posts)));
        // Circles that don't match the keyword are left out.
        assertFalse(shows(circles, "钢琴交流圈"));
        // The keyword row's hit count is above 8 after the search; the row is taken from get(0),
        // so it must exist.
        assertTrue(server.store.where("circle_keywords", k -> "游泳".equals(k.getString("keyword"))).get(0).getIntValue("hits") > 8);

        // A keyword with no matches, launched directly without going through the search screen.
        Intent nothing = new Intent(app, QuanziSearchResultActivity.class).putExtra("leyword", "围棋");
        QuanziSearchResultActivity none = launch(QuanziSearchResultActivity.class, nothing);
        // The keyword row appears once the server has received this search; settle then lets the
        // empty answer reach the screen.
        waitFor("the search asked", () -> !server.store.where("circle_keywords", k -> "围棋".equals(k.getString("keyword"))).isEmpty());
        settle();
        // No posts are shown for this keyword.
        assertEquals(0, ((XRecyclerView) none.findViewById(R.id.xrecyclerview)).getAdapter().getItemCount());
        // No circle is shown: the check for "圈" fails only when the container holds no text with
        // that character.
        assertFalse(shows(ReflectionHelpers.<View>getField(none, "mQuanziCon"), "圈"));
    }

    // ---- the login gates ----

    @Test
    public void signedOutTheFollowedFeedAndMyCircleAskToLogIn() {
        // Signed out: the followed feed and my posts show login prompts instead of content.
        MainActivity main = openCircleTab();
        main.findViewById(R.id.main_circle_followed).performClick();
        View followed = MyCircleFragment.getInstance().getView();
        waitFor("the login prompt", () -> followed.findViewById(R.id.not_login_con).getVisibility() == View.VISIBLE);
        followed.findViewById(R.id.goto_login).performClick();
        // The prompt's button starts the login screen.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        main.findViewById(R.id.main_tab_my_circle).performClick();
        // list is called only to wait until my posts has a view; the list it returns is not
        // needed.
        list(MyPostsFragment.getInstance(), R.id.xrecyclerview);
        View mine = MyPostsFragment.getInstance().getView();
        waitFor("my posts' login prompt", () -> mine.findViewById(R.id.not_login_con).getVisibility() == View.VISIBLE);
        // Adding a post while signed out should show the login prompt.
        main.findViewById(R.id.discover_add_tiezi).performClick();
        assertTrue(loginPromptShows(main));
        // Every intent started so far is drained; an intent without a component passes, but none
        // may open the post form.
        for (Intent started = nextStarted(); started != null; started = nextStarted()) {
            assertFalse(started.toString(), started.getComponent() != null
                    && AddTieZiActivity.class.getName().equals(started.getComponent().getClassName()));
        }
    }

    /** Favourites and replies: the tabs of my circle list what the user favoured and wrote; a reply's post opens with its banner. */
    @Test
    public void myFavouritesAndRepliesListWhatIDid() throws Exception {
        signIn("13800000000", "123456");
        // User 1 favourites post 4504, added straight into the store.
        JSONObject fav = new JSONObject();
        fav.put("user_id", 1);
        fav.put("post_id", 4504);
        server.store.all("post_favorites").add(fav);
        // A comment by user 1 on post 4501, inserted so it appears under my replies.
        JSONObject comment = new JSONObject();
        comment.put("post_id", 4501);
        comment.put("user_id", 1);
        comment.put("content", "收藏了，谢谢分享");
        comment.put("comment_at", "2026-06-21 09:00:00");
        comment.put("status", 4);
        server.store.insert("post_comments", comment);
        // The main screen is launched after both rows are seeded, so the tabs load them.
        MainActivity main = launch(MainActivity.class, new Intent(app, MainActivity.class));
        main.findViewById(R.id.main_tab_my_circle).performClick();
        // settle lets the my-circle tab finish loading before its pager is switched.
        settle();
        ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.discover_viewpager)).setCurrentItem(1);
        XRecyclerView favs = list(MyQuanziFavoriteFragment.getInstance(), R.id.xrecyclerview);
        waitFor("my favourites", () -> titles(favs).equals(Arrays.asList("夏天游泳课推荐")));
        ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.discover_viewpager)).setCurrentItem(2);
        XRecyclerView replies = list(MyRepliesFragment.getInstance(), R.id.xrecyclerview);
        // The replies adapter may still be null while the page loads, so it is checked first; the
        // row shows both the comment and its post's title.
        waitFor("my replies", () -> replies.getAdapter() != null && replies.getAdapter().getItemCount() == 1
                && rowTexts(replies).get(0).contains("收藏了，谢谢分享") && rowTexts(replies).get(0).contains("暑期钢琴考级报名须知"));
        // the post has a picture: it opens with its banner
        row(replies, 0).performClick();
        // The reply's post opens in the detail screen; its intent is inspected without launching
        // it.
        Intent opened = nextStarted();
        assertEquals(PostDetailActivity.class.getName(), opened.getComponent().getClassName());
        // Post 4501 has a picture, so the intent carries hadImg as true.
        assertTrue(opened.getBooleanExtra("hadImg", false));
    }

    // ---- helpers ----

    /** The circle tab's look-around feed, then its third post (孩子学琴三个月的变化, with two comments and a reply). */
    /** The post service the app started last (the main screen starts its own services too). */
    private Intent uploadStarted() {
        // Started services come out in order; the loop skips the main screen's own services until
        // it reaches the post service.
        Intent started;
        while (!UploadDataService.class.getName().equals((started = shadowOf(app).getNextStartedService()).getComponent().getClassName())) {
            // the main screen's own services
        }
        // The intent returned is handed to Robolectric as the service's start intent.
        return started;
    }

    /**
     * Opens the circle tab signed out or in, whichever the test set up, and opens row 2, the third
     * post, 孩子学琴三个月的变化.
     */
    private PostDetailActivity openThirdLookAroundPost() {
        openCircleTab();
        XRecyclerView feed = list(LookAroundFragment.getInstance(), R.id.home_fragment_comunity_list);
        // The feed must be fully loaded with its five posts before row 2 is tapped.
        waitFor("the look-around feed", () -> LOOK_AROUND.equals(titles(feed)));
        row(feed, 2).performClick();
        return launchStarted(PostDetailActivity.class);
    }

    /**
     * Launches a new main screen each time and switches it to the circle tab.
     */
    private MainActivity openCircleTab() {
        MainActivity main = launch(MainActivity.class, new Intent(app, MainActivity.class));
        main.findViewById(R.id.main_tab_circle).performClick();
        // settle lets the tab's fragments attach and start loading before the caller looks for
        // them.
        settle();
        return main;
    }

    /** The circle screen's own page of the given kind. */
    private static <T extends Fragment> T page(QuanziActivity circle, Class<T> type) {
        // A one-element array holds the match, because the lambda cannot assign a local variable.
        Fragment[] found = new Fragment[1];
        // The first fragment of the given type in the circle screen's fragment manager is taken;
        // the wait repeats until one is attached.
        waitFor("the page", () -> (found[0] = circle.getSupportFragmentManager().getFragments().stream()
                .filter(type::isInstance).findFirst().orElse(null)) != null);
        // type.cast checks the result against the requested class.
        return type.cast(found[0]);
    }

    /**
     * Waits for the fragment's view, then finds the list inside it; the fragment must be attached
     * for this to return.
     */
    private static XRecyclerView list(Fragment fragment, int id) {
        waitFor("the fragment's view", () -> fragment.getView() != null);
        // The lookup is done within the fragment, so the same id in another page or screen is
        // ignored.
        return fragment.getView().findViewById(id);
    }

    /**
     * Trimmed text, so leading or trailing spaces from layout or data don't fail comparisons.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString().trim();
    }

    private static List<String> titles(RecyclerView list) {
        // Feed, circle and my-posts rows all show their post title in wdqz_title.
        return titles(list, R.id.wdqz_title);
    }

    /**
     * Reads one text per adapter item in order, using row to get each row's view; an empty adapter
     * gives an empty list.
     */
    private static List<String> titles(RecyclerView list, int id) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(text(row(list, i), id));
        }
        return titles;
    }

    /** A request to the server as the signed-in app makes it. */
    private JSONObject call(String method, String path) throws Exception {
        // The request goes straight to the test server's port on the loopback address, outside the
        // app.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + path).openConnection();
        c.setRequestMethod(method);
        // The bearer token is the one the app stored under SP_TOKEN at sign-in, so the server
        // treats the request as that user.
        c.setRequestProperty("Authorization", "Bearer " + PreferencesUtils.getString(app, Constants.SP_TOKEN));
        // The body is read as UTF-8 text in one piece, because the "\A" delimiter makes next()
        // return everything.
        try (Scanner in = new Scanner(c.getInputStream(), StandardCharsets.UTF_8.name())) {
            // The parsed body is returned; tests read status_code from it rather than from the
            // HTTP response code.
            return JSONObject.parseObject(in.useDelimiter("\\A").next());
        }
    }
}
