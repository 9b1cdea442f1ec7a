/*
 * Part of the backend stand-in (see ApiServer): circles and posts — feeds, circles, search, posting, comments, replies, likes and favourites.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import stubserver.ApiServer.Json;
import stubserver.ApiServer.Request;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

final class PostRoutes {
    /** A post, comment or reply that is published (1/2 under review, 3 rejected). */
    private static final int PUBLISHED = 4;

    private PostRoutes() {
    }

    static void register(ApiServer s) {
        Store store = s.store;

        // --- circles ---

        // Hot circles (most followers, then most posts), as HotSearchQuanziBean / QuanziBean.
        s.open("GET", "/api/circles/hots", r -> {
            List<JSONObject> circles = store.where("circles", c -> true);
            circles.sort(Comparator.comparingInt((JSONObject c) -> -focusCount(store, c))
                    .thenComparingInt(c -> -postCount(store, c)));
            return Json.page(map(circles, c -> circleItem(store, c)), r);
        });

        s.open("GET", "/api/circles/recommend", r -> Json.page(map(store.where("circles",
                c -> c.getIntValue("recommend") == 1), c -> circleStats(store, c, r.user)), r));

        // Circles by name (the post screen's circle chooser).
        s.open("GET", "/api/circles/search", r -> {
            String q = r.str("name", "").trim().toLowerCase();
            return Json.page(map(store.where("circles", c -> c.getString("name").toLowerCase().contains(q)),
                    c -> circleItem(store, c)), r);
        });

        // type circle: circles by name; type tz: published posts by title or text; no type: every circle.
        s.open("GET", "/api/circles/search/results", r -> {
            String type = r.str("type", "");
            String keyword = r.str("keyword", "").trim();
            String q = keyword.toLowerCase();
            if (!keyword.isEmpty()) {
                countSearch(store, keyword);
            }
            if ("tz".equals(type)) {
                List<JSONObject> posts = published(store, p -> p.getString("post_title").toLowerCase().contains(q)
                        || p.getString("post_content").toLowerCase().contains(q));
                return Json.page(map(posts, p -> postItem(store, p, r.user)), r);
            }
            return Json.page(map(store.where("circles", c -> type.isEmpty() || c.getString("name").toLowerCase().contains(q)),
                    c -> circleStats(store, c, r.user)), r);
        });

        s.open("GET", "/api/circles/search/hots", r -> Json.ok(HomeRoutes.hotWords(store, "circle_keywords")));

        // QuanziDetailBean; each look counts as a view.
        s.open("GET", "/api/circles/detail", r -> {
            JSONObject circle = store.byId("circles", r.str("circle_id", ""));
            if (circle == null) {
                return Json.fail(404, "圈子不存在");
            }
            circle.put("view_count", circle.getIntValue("view_count") + 1);
            JSONObject o = circleStats(store, circle, r.user);
            o.put("descriptions", circle.getString("descriptions"));
            return Json.ok(o);
        });

        s.route("GET", "/api/user/circles/focus", r -> Json.page(map(store.where("circles",
                c -> follows(store, r.user, c.getIntValue("id"))), c -> circleItem(store, c)), r));

        s.route("POST", "/api/user/circles/focus", r -> {
            JSONObject circle = store.byId("circles", r.str("circle_id", ""));
            if (circle == null) {
                return Json.fail(404, "圈子不存在");
            }
            return toggle(store, "circle_focus", "circle_id", circle.getIntValue("id"), r.user, "focus", "unfocus");
        });

        // --- post lists ---

        // The look-around feed: the pinned posts, then every other published post, newest first.
        s.open("GET", "/api/circles/gg/tops", r -> Json.ok(new JSONArray(new ArrayList<Object>(map(published(store,
                p -> p.getIntValue("is_top") == 1), p -> postItem(store, p, r.user))))));

        s.open("GET", "/api/circles/gg", r -> Json.page(map(published(store,
                p -> p.getIntValue("is_top") != 1), p -> postItem(store, p, r.user)), r));

        // A circle's posts: hot (likes and comments, then views) or newest.
        s.open("GET", "/api/circles/posts/hots", r -> circlePosts(store, r, true));
        s.open("GET", "/api/circles/posts/newest", r -> circlePosts(store, r, false));

        s.route("GET", "/api/user/circles/posts/focus", r -> Json.page(map(published(store,
                p -> follows(store, r.user, p.getIntValue("circle_id"))), p -> postItem(store, p, r.user)), r));

        // The user's own posts, whatever their review status.
        s.route("GET", "/api/user/circles/posts", r -> {
            List<JSONObject> mine = store.where("posts", p -> p.getIntValue("user_id") == r.user.getIntValue("id"));
            mine.sort(NEWEST);
            return Json.page(map(mine, p -> postItem(store, p, r.user)), r);
        });

        s.route("GET", "/api/user/circles/posts/favorite", r -> Json.page(map(published(store,
                p -> has(store, "post_favorites", "post_id", p.getIntValue("id"), r.user)), p -> postItem(store, p, r.user)), r));

        // --- one post ---

        // CircleTieziBean of the detail page; each look counts as a view.
        s.open("GET", "/api/circles/posts/detail", r -> {
            JSONObject post = store.byId("posts", r.str("post_id", ""));
            if (post == null || post.getIntValue("post_status") != PUBLISHED) {
                return Json.fail(404, "帖子不存在或已删除");
            }
            post.put("hits", post.getIntValue("hits") + 1);
            return Json.ok(postItem(store, post, r.user));
        });

        // The author's view of the post, also while it is under review.
        s.route("GET", "/api/user/circles/posts/detail", r -> {
            JSONObject post = store.byId("posts", r.str("post_id", ""));
            if (post == null || post.getIntValue("user_id") != r.user.getIntValue("id")) {
                return Json.fail(404, "帖子不存在或已删除");
            }
            return Json.ok(postItem(store, post, r.user));
        });

        s.route("POST", "/api/user/circles/publish", r -> {
            String title = r.str("title", "").trim();
            if (title.isEmpty()) {
                return Json.fail(422, "请填写帖子标题");
            }
            JSONObject circle = store.byId("circles", r.str("circle_id", ""));
            if (circle == null) {
                return Json.fail(404, "圈子不存在");
            }
            JSONArray albums = new JSONArray();
            for (String key : new String[]{"images", "videos"}) {
                JSONArray files = JSON.parseArray(r.str(key, "[]"));
                for (int i = 0; i < files.size(); i++) {
                    JSONObject f = files.getJSONObject(i);
                    JSONObject album = new JSONObject(new LinkedHashMap<>());
                    album.put("type", "videos".equals(key) ? 2 : 1);
                    album.put("path", f.getString("url") != null && !f.getString("url").isEmpty() ? f.getString("url") : f.getString("path"));
                    album.put("cover", f.getString("cover"));
                    albums.add(album);
                }
            }
            JSONObject post = new JSONObject(new LinkedHashMap<>());
            post.put("circle_id", circle.getIntValue("id"));
            post.put("user_id", r.user.getIntValue("id"));
            post.put("post_title", title);
            post.put("post_content", r.str("content", ""));
            post.put("publish_at", Store.now());
            post.put("hits", 0);
            post.put("is_top", 0);
            post.put("post_status", PUBLISHED);
            post.put("post_albums", albums);
            store.insert("posts", post);
            return Json.ok(null);
        });

        // Only the author deletes a post; its comments, replies, likes and favourites go with it.
        s.route("DELETE", "/api/user/circles/posts", r -> {
            JSONObject post = store.byId("posts", r.str("post_id", ""));
            if (post == null) {
                return Json.fail(404, "帖子不存在或已删除");
            }
            if (post.getIntValue("user_id") != r.user.getIntValue("id")) {
                return Json.fail(403, "只能删除自己的帖子");
            }
            int id = post.getIntValue("id");
            store.remove("posts", p -> p.getIntValue("id") == id);
            for (String c : new String[]{"post_comments", "post_replies", "post_likes", "post_favorites"}) {
                store.remove(c, o -> o.getIntValue("post_id") == id);
            }
            return Json.ok(null);
        });

        s.route("POST", "/api/user/circles/posts/like", r -> {
            JSONObject post = store.byId("posts", r.str("post_id", ""));
            if (post == null) {
                return Json.fail(404, "帖子不存在或已删除");
            }
            return toggle(store, "post_likes", "post_id", post.getIntValue("id"), r.user, "like", "unlike");
        });

        s.route("POST", "/api/user/circles/posts/favorite", r -> {
            JSONObject post = store.byId("posts", r.str("post_id", ""));
            if (post == null) {
                return Json.fail(404, "帖子不存在或已删除");
            }
            return toggle(store, "post_favorites", "post_id", post.getIntValue("id"), r.user, "favorite", "unfavorite");
        });

        // --- comments and replies ---

        // TieziCommentBean list, oldest first, each with its first three replies.
        s.open("GET", "/api/circles/posts/comments", r -> {
            int postId = r.integer("post_id", 0);
            List<JSONObject> comments = store.where("post_comments",
                    c -> c.getIntValue("post_id") == postId && c.getIntValue("status") == PUBLISHED);
            comments.sort(Comparator.comparingInt(c -> c.getIntValue("id")));
            return Json.page(map(comments, c -> {
                JSONObject o = commentItem(store, c, r.user);
                List<JSONObject> replies = replies(store, c.getIntValue("id"));
                o.put("reply_count", replies.size());
                o.put("replies", map(replies.subList(0, Math.min(3, replies.size())), x -> replyItem(store, x, r.user)));
                return o;
            }), r);
        });

        s.open("GET", "/api/circles/posts/comments/replies", r -> Json.page(map(replies(store,
                r.integer("comment_id", 0)), x -> replyItem(store, x, r.user)), r));

        s.route("POST", "/api/user/circles/posts/comments", r -> {
            JSONObject post = store.byId("posts", r.str("post_id", ""));
            String content = r.str("comment_content", "").trim();
            if (post == null) {
                return Json.fail(404, "帖子不存在或已删除");
            }
            if (content.isEmpty()) {
                return Json.fail(422, "请输入评论内容");
            }
            JSONObject c = new JSONObject(new LinkedHashMap<>());
            c.put("post_id", post.getIntValue("id"));
            c.put("user_id", r.user.getIntValue("id"));
            c.put("content", content);
            c.put("comment_at", Store.now());
            c.put("status", PUBLISHED);
            store.insert("post_comments", c);
            return Json.ok(commentItem(store, c, r.user));
        });

        // A reply to a comment (reply_id 0) or to one of its replies; it is addressed to that author.
        s.route("POST", "/api/user/circles/posts/comments/replies", r -> {
            JSONObject comment = store.byId("post_comments", r.str("comment_id", ""));
            String content = r.str("comment_content", "").trim();
            if (comment == null || comment.getIntValue("post_id") != r.integer("post_id", 0)) {
                return Json.fail(404, "评论不存在或已删除");
            }
            if (content.isEmpty()) {
                return Json.fail(422, "请输入回复内容");
            }
            int replyId = r.integer("reply_id", 0);
            JSONObject to = comment;
            if (replyId != 0) {
                to = store.byId("post_replies", replyId);
                if (to == null || to.getIntValue("comment_id") != comment.getIntValue("id")) {
                    return Json.fail(404, "回复不存在或已删除");
                }
            }
            JSONObject x = new JSONObject(new LinkedHashMap<>());
            x.put("post_id", comment.getIntValue("post_id"));
            x.put("comment_id", comment.getIntValue("id"));
            x.put("pid", replyId);
            x.put("user_id", r.user.getIntValue("id"));
            x.put("to_user_id", to.getIntValue("user_id"));
            x.put("content", content);
            x.put("created_at", Store.now());
            x.put("status", PUBLISHED);
            store.insert("post_replies", x);
            return Json.ok(replyItem(store, x, r.user));
        });

        // The user's comments and replies, newest first, as TieziRepyBean.
        s.route("GET", "/api/user/circles/posts/comments/replies", r -> {
            int me = r.user.getIntValue("id");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject c : store.where("post_comments", c -> c.getIntValue("user_id") == me)) {
                out.add(myReply(store, c, "comment", c.getString("comment_at"), null, r.user));
            }
            for (JSONObject x : store.where("post_replies", x -> x.getIntValue("user_id") == me)) {
                out.add(myReply(store, x, "reply", x.getString("created_at"), userInfo(store, x.getIntValue("to_user_id")), r.user));
            }
            out.sort(Comparator.comparing((JSONObject o) -> o.getString("created_at_text")).reversed()
                    .thenComparing(Comparator.comparingInt((JSONObject o) -> o.getIntValue("id")).reversed()));
            return Json.page(out, r);
        });

        // The comment's author or the post's author deletes a comment, with its replies.
        s.route("DELETE", "/api/user/circles/posts/comments", r -> {
            JSONObject c = store.byId("post_comments", r.str("comment_id", ""));
            if (c == null) {
                return Json.fail(404, "评论不存在或已删除");
            }
            if (!mayDelete(store, c, r.user)) {
                return Json.fail(403, "只能删除自己的评论");
            }
            int id = c.getIntValue("id");
            store.remove("post_comments", o -> o.getIntValue("id") == id);
            store.remove("post_replies", o -> o.getIntValue("comment_id") == id);
            return Json.ok(null);
        });

        s.route("DELETE", "/api/user/circles/posts/comments/replies", r -> {
            JSONObject x = store.byId("post_replies", r.str("reply_id", ""));
            if (x == null) {
                return Json.fail(404, "回复不存在或已删除");
            }
            if (!mayDelete(store, x, r.user)) {
                return Json.fail(403, "只能删除自己的回复");
            }
            store.remove("post_replies", o -> o.getIntValue("id") == x.getIntValue("id"));
            return Json.ok(null);
        });

        s.route("POST", "/api/user/circles/posts/comments/like", r -> {
            JSONObject c = store.byId("post_comments", r.str("comment_id", ""));
            if (c == null) {
                return Json.fail(404, "评论不存在或已删除");
            }
            return toggle(store, "comment_likes", "comment_id", c.getIntValue("id"), r.user, "like", "unlike");
        });

        s.route("POST", "/api/user/circles/posts/comments/replies/like", r -> {
            JSONObject x = store.byId("post_replies", r.str("reply_id", ""));
            if (x == null) {
                return Json.fail(404, "回复不存在或已删除");
            }
            return toggle(store, "reply_likes", "reply_id", x.getIntValue("id"), r.user, "like", "unlike");
        });
    }

    private static final Comparator<JSONObject> NEWEST = Comparator.comparing((JSONObject p) -> p.getString("publish_at"))
            .thenComparingInt(p -> p.getIntValue("id")).reversed();

    private static Object circlePosts(Store store, Request r, boolean hot) {
        JSONObject circle = store.byId("circles", r.str("circle_id", ""));
        if (circle == null) {
            return Json.fail(404, "圈子不存在");
        }
        int id = circle.getIntValue("id");
        List<JSONObject> items = map(published(store, p -> p.getIntValue("circle_id") == id), p -> postItem(store, p, r.user));
        if (hot) {
            items.sort(Comparator.comparingInt((JSONObject p) -> -(p.getIntValue("like") + p.getIntValue("comment_count")))
                    .thenComparingInt(p -> -p.getIntValue("hits")));
        }
        return Json.page(items, r);
    }

    /** Published posts that pass the test, newest first. */
    private static List<JSONObject> published(Store store, Predicate<JSONObject> test) {
        List<JSONObject> posts = store.where("posts", p -> p.getIntValue("post_status") == PUBLISHED && test.test(p));
        posts.sort(NEWEST);
        return posts;
    }

    /** CircleTieziBean: the post with its counts, the user's like and favourite, author, circle and cover. */
    private static JSONObject postItem(Store store, JSONObject p, JSONObject user) {
        int id = p.getIntValue("id");
        JSONObject o = new JSONObject(new LinkedHashMap<>());
        for (String key : new String[]{"id", "circle_id", "post_title", "post_content", "publish_at", "hits", "is_top", "post_status"}) {
            o.put(key, p.get(key));
        }
        o.put("like", store.where("post_likes", l -> l.getIntValue("post_id") == id).size());
        o.put("favorite", store.where("post_favorites", f -> f.getIntValue("post_id") == id).size());
        o.put("comment_count", store.where("post_comments", c -> c.getIntValue("post_id") == id
                && c.getIntValue("status") == PUBLISHED).size());
        o.put("is_like", has(store, "post_likes", "post_id", id, user) ? 1 : 0);
        o.put("is_favorite", has(store, "post_favorites", "post_id", id, user) ? 1 : 0);
        JSONArray albums = p.getJSONArray("post_albums") != null ? p.getJSONArray("post_albums") : new JSONArray();
        o.put("post_albums", albums);
        o.put("cover", albums.isEmpty() ? null : albums.get(0));
        o.put("user_info", userInfo(store, p.getIntValue("user_id")));
        JSONObject circle = store.byId("circles", p.getIntValue("circle_id"));
        JSONObject circleInfo = new JSONObject();
        circleInfo.put("name", circle != null ? circle.getString("name") : "");
        o.put("circle_info", circleInfo);
        return o;
    }

    /** UserInfoBean: id, name, avatar and role (1 user, 2 official, 3 expert). */
    private static JSONObject userInfo(Store store, int userId) {
        JSONObject u = store.byId("users", userId);
        JSONObject o = new JSONObject(new LinkedHashMap<>());
        o.put("id", userId);
        o.put("username", u == null ? "" : u.getString("username") != null ? u.getString("username") : u.getString("mobile"));
        o.put("avatar", u == null ? null : u.getString("avatar"));
        o.put("user_role", u == null || u.get("user_role") == null ? 1 : u.getIntValue("user_role"));
        return o;
    }

    /** QuanziBean / HotSearchQuanziBean. */
    private static JSONObject circleItem(Store store, JSONObject c) {
        JSONObject o = new JSONObject(new LinkedHashMap<>());
        for (String key : new String[]{"id", "name", "tag", "images"}) {
            o.put(key, c.get(key));
        }
        o.put("focus_count", focusCount(store, c));
        return o;
    }

    /** SearchQuanziBean: the circle with its counts and whether the user follows it. */
    private static JSONObject circleStats(Store store, JSONObject c, JSONObject user) {
        JSONObject o = new JSONObject(new LinkedHashMap<>());
        for (String key : new String[]{"id", "name", "images", "view_count"}) {
            o.put(key, c.get(key));
        }
        o.put("post_count", postCount(store, c));
        o.put("focus_count", focusCount(store, c));
        o.put("is_focus", follows(store, user, c.getIntValue("id")) ? 1 : 0);
        return o;
    }

    private static int postCount(Store store, JSONObject c) {
        return published(store, p -> p.getIntValue("circle_id") == c.getIntValue("id")).size();
    }

    private static int focusCount(Store store, JSONObject c) {
        return store.where("circle_focus", f -> f.getIntValue("circle_id") == c.getIntValue("id")).size();
    }

    private static boolean follows(Store store, JSONObject user, int circleId) {
        return has(store, "circle_focus", "circle_id", circleId, user);
    }

    private static JSONObject commentItem(Store store, JSONObject c, JSONObject user) {
        int id = c.getIntValue("id");
        JSONObject o = new JSONObject(new LinkedHashMap<>());
        for (String key : new String[]{"id", "post_id", "user_id", "content", "comment_at", "status"}) {
            o.put(key, c.get(key));
        }
        o.put("like_count", store.where("comment_likes", l -> l.getIntValue("comment_id") == id).size());
        o.put("is_like", has(store, "comment_likes", "comment_id", id, user) ? 1 : 0);
        o.put("reply_count", replies(store, id).size());
        o.put("replies", new JSONArray());
        o.put("user_info", userInfo(store, c.getIntValue("user_id")));
        return o;
    }

    /** The published replies of a comment, oldest first. */
    private static List<JSONObject> replies(Store store, int commentId) {
        List<JSONObject> replies = store.where("post_replies",
                x -> x.getIntValue("comment_id") == commentId && x.getIntValue("status") == PUBLISHED);
        replies.sort(Comparator.comparingInt(x -> x.getIntValue("id")));
        return replies;
    }

    private static JSONObject replyItem(Store store, JSONObject x, JSONObject user) {
        int id = x.getIntValue("id");
        JSONObject o = new JSONObject(new LinkedHashMap<>());
        for (String key : new String[]{"id", "comment_id", "pid", "content", "created_at", "status"}) {
            o.put(key, x.get(key));
        }
        o.put("like_count", store.where("reply_likes", l -> l.getIntValue("reply_id") == id).size());
        o.put("is_like", has(store, "reply_likes", "reply_id", id, user) ? 1 : 0);
        o.put("user_info", userInfo(store, x.getIntValue("user_id")));
        o.put("to_user_info", userInfo(store, x.getIntValue("to_user_id")));
        return o;
    }

    /** TieziRepyBean: one of the user's comments or replies with its post. */
    private static JSONObject myReply(Store store, JSONObject x, String type, String at, JSONObject to, JSONObject user) {
        JSONObject o = new JSONObject(new LinkedHashMap<>());
        o.put("id", x.getIntValue("id"));
        o.put("post_id", x.getIntValue("post_id"));
        o.put("type", type);
        o.put("content", x.getString("content"));
        o.put("created_at_text", at);
        JSONObject post = store.byId("posts", x.getIntValue("post_id"));
        o.put("post_info", post == null ? null : postItem(store, post, user));
        o.put("to_user_info", to);
        return o;
    }

    /** The author of a comment or reply, of the comment a reply is under, or of its post. */
    private static boolean mayDelete(Store store, JSONObject x, JSONObject user) {
        int me = user.getIntValue("id");
        JSONObject post = store.byId("posts", x.getIntValue("post_id"));
        JSONObject comment = store.byId("post_comments", x.getIntValue("comment_id"));
        return x.getIntValue("user_id") == me || post != null && post.getIntValue("user_id") == me
                || comment != null && comment.getIntValue("user_id") == me;
    }

    private static boolean has(Store store, String collection, String key, int id, JSONObject user) {
        return user != null && !store.where(collection, o -> o.getIntValue(key) == id
                && o.getIntValue("user_id") == user.getIntValue("id")).isEmpty();
    }

    /** Adds or removes the user's record (follow, like, favourite) and answers StatusBean with the new state. */
    private static JSONObject toggle(Store store, String collection, String key, int id, JSONObject user, String on, String off) {
        JSONObject status = new JSONObject();
        if (has(store, collection, key, id, user)) {
            store.remove(collection, o -> o.getIntValue(key) == id && o.getIntValue("user_id") == user.getIntValue("id"));
            status.put("status", off);
        } else {
            JSONObject o = new JSONObject(new LinkedHashMap<>());
            o.put("user_id", user.getIntValue("id"));
            o.put(key, id);
            o.put("created_at", Store.now());
            store.all(collection).add(o);
            status.put("status", on);
        }
        return Json.ok(status);
    }

    private static void countSearch(Store store, String words) {
        List<JSONObject> found = store.where("circle_keywords", k -> words.equals(k.getString("keyword")));
        if (found.isEmpty()) {
            JSONObject k = new JSONObject();
            k.put("keyword", words);
            k.put("hits", 1);
            store.all("circle_keywords").add(k);
        } else {
            found.get(0).put("hits", found.get(0).getIntValue("hits") + 1);
        }
    }

    private static List<JSONObject> map(List<JSONObject> in, Function<JSONObject, JSONObject> f) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : in) {
            out.add(f.apply(o));
        }
        return out;
    }
}
