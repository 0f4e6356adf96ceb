/*
 * Holds the callbacks used around rating. Two singleton Kotlin function objects log
 * feedback-dialog submit and dismiss events, and a review path runs only while the show-rating
 * preference is true. attemptGoogleInAppReview requests review info from Play, and
 * ReviewRequestListener launches the review flow once that request succeeds. An inner listener
 * then logs success and clears the preference, so later calls do nothing. A failure at either step
 * is dropped without logging and leaves the preference set, so a later call tries again.
 */
package com.misanix.thememe.dialog;

import android.app.Activity;
import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.misanix.thememe.Global;
import com.misanix.thememe.analytics.EventLogger;
import com.misanix.util.AppPreferences;

/**
 * Callbacks for the feedback dialog and the in-app review flow.
 */
public final class ReviewPrompts
{

    /**
     * Asks Play for review info while the show-rating preference is set; ReviewRequestListener
     * launches the flow on this activity and clears the preference after a successful flow.
     */
    public final void attemptGoogleInAppReview(Activity activity)
    {
        AppPreferences prefs = Global.Companion.getSharePref();
        // The preference acts as a one-way gate: in this code it is cleared only after a
        // successful flow in ReviewRequestListener, never here.
        if (prefs.getBoolean(prefs.showRatingKey))
        {
            ReviewManager reviewManager = ReviewManagerFactory.create(activity);
            Task<ReviewInfo> request = reviewManager.requestReviewFlow();
            // The listener also keeps the request task itself and reads the review info from that
            // reference; it is the same task the listener is attached to.
            request.addOnCompleteListener(new ReviewRequestListener(request, reviewManager, activity));
        }
    }

    public static final class SubmitFeedbackLogger extends Lambda
            implements Function1
    {

        /**
         * Shared instance; the class has no state, so one object can be passed wherever this
         * callback is needed.
         */
        public static final SubmitFeedbackLogger INSTANCE =
                new SubmitFeedbackLogger();

        @Override
        public final Object invoke(Object feedback)
        {
            // The cast expects the feedback text as a String; a null value fails the following
            // check with an exception before anything is logged.
            String it = (String) feedback;
            Intrinsics.checkNotNullParameter(it, "it");
            EventLogger.logFeedbackSent(it);
            return Unit.INSTANCE;
        }

        SubmitFeedbackLogger()
        {
            // Arity 1 matches Function1's single argument.
            super(1);
        }
    }

    public static final class DismissFeedbackLogger extends Lambda
            implements Function0
    {

        public static final DismissFeedbackLogger INSTANCE =
                new DismissFeedbackLogger();

        @Override
        public final Object invoke()
        {
            // Logs only the event name; the empty Bundle carries no parameters.
            EventLogger.logEvent(new Bundle(),
                    "dialog_feedback_dismissed");
            return Unit.INSTANCE;
        }

        DismissFeedbackLogger()
        {
            super(0);
        }
    }

    public static final class ReviewRequestListener
            implements OnCompleteListener<ReviewInfo>
    {

        @Override
        public final void onComplete(Task<ReviewInfo> reviewRequest)
        {
            Intrinsics.checkNotNullExpressionValue(reviewRequest, "reviewRequest");
            // A failed request ends here without logging, so the show-rating preference stays set.
            if (reviewRequest.isSuccessful())
            {
                Task requestTask = this.request;
                Intrinsics.checkNotNullExpressionValue(requestTask, "request");
                ReviewInfo reviewInfo =
                        (ReviewInfo) requestTask.getResult();
                // Launches the review UI through the same ReviewManager that made the request, on
                // the activity captured at construction.
                Task flowTask =
                        this.reviewManager.launchReviewFlow(this.activity, reviewInfo);
                flowTask.addOnCompleteListener(new OnCompleteListener<Void>()
                {
                    @Override
                    public final void onComplete(Task<Void> result)
                    {
                        Intrinsics.checkNotNullExpressionValue(result, "result");
                        // Only a successful flow logs and clears the flag; once it is cleared,
                        // attemptGoogleInAppReview stops requesting review info.
                        if (result.isSuccessful())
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

        public ReviewRequestListener(Task request,
                                     ReviewManager reviewManager,
                                     Activity activity)
        {
            this.request = request;
            this.reviewManager = reviewManager;
            this.activity = activity;
        }

        /**
         * Set once by the constructor; request is the same task this listener is attached to.
         */
        final Task request;
        final ReviewManager reviewManager;
        final Activity activity;

    }
}
