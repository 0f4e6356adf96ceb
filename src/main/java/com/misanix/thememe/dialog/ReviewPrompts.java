package com.misanix.thememe.dialog;

import android.app.Activity;
import android.os.Bundle;

import b.e.b.j;
import b.e.b.k;
import b.t;

import com.google.android.play.core.review.ReviewInfo;
import com.misanix.thememe.Global;
import com.misanix.thememe.analytics.EventLogger;
import com.misanix.util.AppPreferences;

/**
 * Callbacks for the feedback dialog and the in-app review flow.
 */
public final class ReviewPrompts
{

    /**
     * Logs the text the user submitted in the feedback dialog as a feedback-sent event. One shared
     * instance is used because it holds no state.
     */
    public static final class SubmitFeedbackLogger extends k
            implements b.e.a.b_2
    {

        public static final SubmitFeedbackLogger INSTANCE =
                new SubmitFeedbackLogger();

        @Override
        public final Object a(Object p1)
        {
            String it = (String) p1;
            j.d(it, "it");
            EventLogger.logFeedbackSent(it);
            return t.a;
        }

        SubmitFeedbackLogger()
        {
            super(1);
        }
    }

    /**
     * Logs that the feedback dialog was dismissed, with an empty event bundle.
     */
    public static final class DismissFeedbackLogger extends k
            implements b.e.a.a_2
    {

        public static final DismissFeedbackLogger INSTANCE =
                new DismissFeedbackLogger();

        @Override
        public final Object a()
        {
            EventLogger.logEvent(new Bundle(),
                    "dialog_feedback_dismissed");
            return t.a;
        }

        DismissFeedbackLogger()
        {
            super(0);
        }
    }

    /**
     * Runs when the review-info request completes. The review flow starts only if that request
     * succeeded; otherwise nothing happens.
     */
    public static final class ReviewRequestListener
            implements com.google.android.play.core.d.a_2<ReviewInfo>
    {

        @Override
        public final void a(com.google.android.play.core.d.e<ReviewInfo> reviewRequest)
        {
            j.b(reviewRequest, "reviewRequest");
            if (reviewRequest.b())
            {
                // The review info is read from the request task passed to the constructor, and the
                // flow is launched on the activity given there.
                com.google.android.play.core.d.e requestFlowTask = this.request;
                j.b(requestFlowTask, "request");
                ReviewInfo reviewInfo =
                        (ReviewInfo) requestFlowTask.c();
                com.google.android.play.core.d.e flowTask =
                        this.reviewManager.a(this.activity, reviewInfo);
                flowTask.a(new com.google.android.play.core.d.a_2<Void>()
                {
                    @Override
                    public final void a(com.google.android.play.core.d.e<Void> result)
                    {
                        j.b(result, "result");
                        // Only a successful flow clears the show-rating preference, so a failed
                        // launch leaves the rating prompt eligible to appear again.
                        if (result.b())
                        {
                            EventLogger.logEvent(new Bundle(),
                                    "in_app_review_dialog_flow_success");
                            AppPreferences prefs =
                                    Global.Companion.getSharePref();
                            prefs.clearBoolean(prefs.showRatingKey);
                        }
                    }
                });
            }
        }

        public ReviewRequestListener(com.google.android.play.core.d.e request,
                                     com.google.android.play.core.review.c_2 reviewManager,
                                     Activity activity)
        {
            this.request = request;
            this.reviewManager = reviewManager;
            this.activity = activity;
        }

        final com.google.android.play.core.d.e request;
        final com.google.android.play.core.review.c_2 reviewManager;
        final Activity activity;

    }
}
