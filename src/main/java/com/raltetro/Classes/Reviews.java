/*
 * Asks the Play in-app review API for review info and, if that succeeds, launches the review flow
 * on the given activity. Both outcomes are only logged.
 */
package com.raltetro.Classes;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

public class Reviews {

    Context context;
    Activity activity;
    public Reviews(Context context, Activity activity){

        this.context = context;
        this.activity = activity;

    }
 /**
  * The launch depends on the request succeeding; a failed request only logs and shows nothing.
  */
 public  void requestReviews(){
     ReviewManager manager = ReviewManagerFactory.create(context);
     Task<ReviewInfo> request = manager.requestReviewFlow();
     request.addOnCompleteListener(task -> {
         if (task.isSuccessful()) {
             ReviewInfo reviewInfo = task.getResult();
             Log.i("review_request", "review_request");

             // Needs the Activity passed to the constructor, not just the Context.
             Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);
             flow.addOnCompleteListener(task1 ->
                     Log.i("launch_review", "launch_review")

             );
         } else {

             Log.i("review_error", "review_error");

         }
     });
 }
}
