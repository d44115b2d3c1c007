/*
 * Task model built from a BMAngelTask. The no-argument constructor fills every field with a
 * placeholder: "invalid-*" strings, User.NULL, Post.NULL, an empty match list and Constants.epoch,
 * with showUrl set to true. convert then overwrites only the fields the server object supplies, so
 * an absent field never leaves a null. hasTaskTemplate compares the template with its placeholder
 * to tell a missing template from a real one. List.convert maps a whole BMAngelTask.List and
 * returns an empty list for null.
 */
package com.evbevia.beepme.model.entities;

import com.evbevia.beepme.data.entities.BMAngelTask;
import com.evbevia.beepme.model.entities.database.Match;
import com.evbevia.beepme.model.entities.database.Post;
import com.evbevia.beepme.model.entities.database.User;
import com.evbevia.beepme.util.Constants;

import java.io.Serializable;
import java.util.ArrayList;

import org.joda.time.DateTime;

public class AngelTask implements Serializable {


    /**
     * Placeholder strings mark fields the server did not send. Of these, only
     * INVALID_TASK_TEMPLATE is compared against, in hasTaskTemplate.
     */
    private final static String INVALID_TASK_TEMPLATE = "invalid-task-template";
    private final static String INVALID_ID = "invalid-id";
    private final static String INVALID_FB_GROUP_ID = "invalid-fb-group-id";
    private final static String INVALID_URL = "invalid-url";
    private final static String INVALID_COUNTRY = "invalid-country";


    /**
     * Shared instance that holds only the constructor's placeholder values.
     */
    public final static AngelTask NULL = new AngelTask();

    private String mId;
    private User mUser;
    private Post mPost;
    private Match.List mMatches;
    private DateTime mDepartureTime;
    private String mCountry;
    private String mFbGroupId;
    private String mPostUrl;
    private String mPostMobileUrl;
    private String mTaskTemplate;
    private boolean mShowUrl;
    private String mDefaultUrl;

    public AngelTask() {
        mId = INVALID_ID;
        mUser = User.NULL;
        mPost = Post.NULL;
        mMatches = new Match.List();
        mDepartureTime = Constants.epoch;
        mCountry = INVALID_COUNTRY;
        mFbGroupId = INVALID_FB_GROUP_ID;
        mPostUrl = INVALID_URL;
        mPostMobileUrl = INVALID_URL;
        mTaskTemplate = INVALID_TASK_TEMPLATE;
        // URLs are shown by default, unless the server sends showUrl as false.
        mShowUrl = true;
        mDefaultUrl = INVALID_URL;
    }

    /**
     * For example, an input with only id "7" and showUrl false gives id "7" and showUrl false,
     * with every other field left at its placeholder.
     */
    public static AngelTask convert(BMAngelTask angelTask) {

        AngelTask task = new AngelTask();

        if (angelTask.id != null) {
            task.mId = angelTask.id;
        }

        if (angelTask.user != null) {
            // User, post and matches are converted into model objects rather than kept as server
            // objects.
            task.mUser = User.convert(angelTask.user);
        }

        if (angelTask.post != null) {
            task.mPost = Post.convert(angelTask.post);
        }

        if (angelTask.departureTime != null) {
            task.mDepartureTime = new DateTime(angelTask.departureTime);
        }

        if (angelTask.country != null) {
            task.mCountry = angelTask.country;
        }

        if (angelTask.fbGroupId != null) {
            task.mFbGroupId = angelTask.fbGroupId;
        }

        if (angelTask.postUrl != null) {
            task.mPostUrl = angelTask.postUrl;
        }

        if (angelTask.postMobileUrl != null) {
            task.mPostMobileUrl = angelTask.postMobileUrl;
        }

        if (angelTask.matches != null) {
            task.mMatches = Match.List.convert(angelTask.matches);
        }

        if (angelTask.taskTemplate != null) {
            task.mTaskTemplate = angelTask.taskTemplate;
        }

        // showUrl is compared with null, so it is a boxed Boolean, and it is unboxed here only
        // when the server sent a value.
        if (angelTask.showUrl != null) {
            task.mShowUrl = angelTask.showUrl;
        }

        if (angelTask.defaultUrl != null) {
            task.mDefaultUrl = angelTask.defaultUrl;
        }

        return task;
    }

    public String getMobileUrl() {
        return mPostMobileUrl;
    }

    /**
     * Returns the non-mobile post URL.
     */
    public String getFallbackUrl() {
        return mPostUrl;
    }

    public String getFacebookGroupId() {
        return mFbGroupId;
    }

    public Match.List getMatches() {
        return mMatches;
    }

    public String  getId() {
        return mId;
    }

    public boolean hasTaskTemplate() {
        // True only when the server sent a template that differs from the placeholder string.
        return !INVALID_TASK_TEMPLATE.equals(mTaskTemplate);
    }

    public String getTaskTemplate() {
        return mTaskTemplate;
    }

    public boolean showUrl() {
        return mShowUrl;
    }

    public String getDefaultUrl() {
        return mDefaultUrl;
    }

    public Post getPost() {
        return mPost;
    }

    public static class List extends ArrayList<AngelTask> {

        /**
         * Copies the elements of the given list, and a null list throws.
         */
        public List(java.util.List<AngelTask> angelTasks) {
            addAll(angelTasks);
        }

        public List() {
            super();
        }

        public static List convert(BMAngelTask.List bmListOfAngelTasks) {

            List list = new List();

            if (bmListOfAngelTasks != null) {
                // Elements are converted in order, so positions match the source list.
                for (BMAngelTask bmAngelTask : bmListOfAngelTasks) {
                    list.add(AngelTask.convert(bmAngelTask));
                }
            }

            return list;
        }
    }
}
