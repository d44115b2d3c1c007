// Stand-in for Answers' RatingEvent (com.crashlytics.android.answers, not served here).
// a(String) keeps the shrinker's short name its caller uses: it is one of the event's String
// content fields (name, type or id), which the caller does not tell apart.
package com.crashlytics.android.answers;

public class RatingEvent extends AnswersEvent<RatingEvent> {
    int rating;
    String content;

    public RatingEvent putRating(int rating) {
        this.rating = rating;
        return this;
    }

    public RatingEvent a(String content) {
        this.content = content;
        return this;
    }

    @Override
    public String toString() {
        return "RatingEvent{rating=" + rating + ", content=" + content + ", " + customAttributes + "}";
    }
}
