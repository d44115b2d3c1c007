/*
 * Holds a post comment as a DBFlow row in the comment table and converts it to and from the
 * network form BMComment. convert copies only the fields the server sent, so any missing field
 * keeps its default: id -1, placeholder text, User.NULL and the epoch time. Comments are tied to a
 * post through the text column postId, which is what countComments and deleteByPostId both match
 * on.
 */
package com.evbevia.beepme.model.entities.database;

import android.database.Cursor;

import com.evbevia.beepme.data.entities.BMComment;
import com.evbevia.beepme.model.entities.AppUser;
import com.evbevia.beepme.model.entities.base.Model;
import com.evbevia.beepme.util.Constants;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import timber.log.Timber;

public class Comment extends Model implements Serializable {
    public static final String TABLE_NAME = "comment";
    public static final String POST_COLUMN_NAME = "postId";
    private static final String INVALID_TEXT = "invalid text";
    private static final long INVALID_ID = -1;

    Long id = INVALID_ID;

    String text = INVALID_TEXT;

    User user = User.NULL;

    Date createdTime = Constants.epoch.toDate();

    /**
     * Stored as text. convert builds it with String.valueOf, so post id 42 is saved as "42" and
     * must be queried with that string.
     */
    String postId;

    public static class List extends ArrayList<Comment> {

        public List() {
        }

        public List(java.util.List<Comment> c) {
            addAll(c);
        }

        /**
         * A null network list gives an empty list. Element order is kept.
         */
        public static List convert(BMComment.List p) {
            List plist = new List();
            if (p != null) {
                for (BMComment aP : p) {
                    plist.add(Comment.convert(aP));
                }
            }
            return plist;
        }
    }

    public Comment() {
    }

    public static Comment convert(BMComment p) {
        Comment comment = new Comment();

        if (p.post != null) {
            comment.postId = String.valueOf(p.post.getId());
        }
        if (p.id != null) {
            comment.id = p.id;
        }
        if (p.text != null) {
            comment.text = p.text;
        }
        if (p.user != null) {
            comment.user = User.convert(p.user);
        }
        // The server time is parsed as UTC in the form yyyy-MM-dd HH:mm:ss. If parsing fails, the
        // stack trace is printed and createdTime keeps its epoch default.
        if (p.createdTime != null) {
            TimeZone tz = TimeZone.getTimeZone("UTC");
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            df.setTimeZone(tz);
            try {
                comment.createdTime = df.parse(p.createdTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return comment;
    }

    /**
     * Builds a local comment for the current user, stamped with the device time. id stays at the
     * -1 default and postId stays null.
     */
    public static Comment newInstance(AppUser currentUser, String text) {
        Comment newComment = new Comment();
        newComment.text = text;
        newComment.user = currentUser.getUser();
        newComment.createdTime = new Date();
        return newComment;
    }

    /**
     * Counts the rows whose postId equals the given string exactly.
     */
    public static long countComments(String postId) {
        return (new Select()).count().from(Comment.class).where(Condition.column("postId").is((Object) postId)).count();
    }

    public User getUser() {
        return user;
    }

    public String getUserViewName() {
        return user.getViewName();
    }

    public String getText() {
        return text;
    }

    public Date getCreatedTime() {
        return createdTime;
    }

    public Long getId() {
        return id;
    }

    /**
     * Only id, text and user are copied. createdTime is sent as null, and postId is not carried
     * over.
     */
    public BMComment toBMComment() {
        BMComment bmComment = new BMComment();
        bmComment.id = this.id;
        bmComment.text = this.text;
        bmComment.user = this.user.toBMUser();
        bmComment.createdTime = null;
        return bmComment;
    }

    @Override
    public String toString() {
        return "Comment{" +
                "id=" + id +
                ", text='" + text + '\'' +
                ", user=" + user +
                ", createdTime=" + createdTime +
                ", postId='" + postId + '\'' +
                '}';
    }

    /**
     * Runs the delete through query() and logs the count reported by the returned cursor. The
     * cursor is closed here because it is never handed to the caller.
     */
    public static void deleteByPostId(String postId) {
        Cursor c = new Delete().from(Comment.class)
                .where(Condition.column("postId").is((Object) postId))
                .query();
        if (c != null) {
            Timber.d("Removed " + c.getCount() + " Old Comments");
            c.close();
        }
    }


}
