/*
 * Holds the state of one image upload: the local path, the URLs the server returns, the widgets
 * that show progress, and a three-minute failure countdown. setTimeCount starts the countdown at
 * upload time. If setReturnUrl receives a non-null URL first, the countdown is cancelled.
 * Otherwise onFinish clears the running flag and calls uploadDefeat, which records the failure
 * state and writes a red failure message into the text view. The text view must be set before the
 * countdown can expire, or uploadDefeat fails on a null view.
 */
package com.norlaria.agent.bean;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.photoselector.model.PhotoModel;
import com.norlaria.agent.utils.ChoosePhoto;

import java.io.Serializable;

public class UploadImage implements Serializable {
    private ImageView  imageView;
    private TextView textView;
    private String path;
    private String returnUrl;
    /**
     * After a timeout or a direct uploadDefeat call this holds "upload_defeat"; any other value
     * comes from callers through setUploadState.
     */
    private String uploadState;//upload_defeat
    private String id;
    private String subType;
    private String returnUrlSmall;
    private PhotoModel photo;
    private View view;
    private ChoosePhoto choosePhoto;
    /**
     * The one active countdown; each setTimeCount call replaces it, so at most one timer per
     * upload can report failure.
     */
    private TimeCount timeCount;
    /**
     * True from setTimeCount until the countdown finishes; a successful setReturnUrl cancels the
     * timer but leaves this flag true.
     */
    private boolean booleanTimeCount;

    public PhotoModel getPhoto() {
        return photo;
    }

    public void setPhoto(PhotoModel photo) {
        this.photo = photo;
    }

    public ChoosePhoto getChoosePhoto() {
        return choosePhoto;
    }

    public void setChoosePhoto(ChoosePhoto choosePhoto) {
        this.choosePhoto = choosePhoto;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUploadState() {
        return uploadState;
    }

    public void setUploadState(String uploadState) {
        this.uploadState = uploadState;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public String getReturnUrlSmall() {
        return returnUrlSmall;
    }

    public void setReturnUrlSmall(String returnUrlSmall) {
        this.returnUrlSmall = returnUrlSmall;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    public TextView getTextView() {
        return textView;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    /**
     * Storing a non-null URL means the upload answered, so the pending countdown is cancelled
     * before it can mark failure; storing null leaves any running countdown untouched.
     */
    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
        if (returnUrl != null && timeCount != null) {
            timeCount.cancel();
        }
    }

    /**
     * Returns the running flag, not the timer itself.
     */
    public boolean getTimeCount() {
        return booleanTimeCount;
    }

    public void setTimeCount() {
        booleanTimeCount =true;
        // Cancelling the earlier timer first keeps a restarted upload from leaving an old timer
        // that would still fire uploadDefeat.
        if (timeCount != null) {
            timeCount.cancel();
        }
        // 3*60*1000 = 180000 ms in total with a tick every 1000 ms; onTick does nothing, so only
        // the final onFinish has any effect.
        timeCount = new TimeCount(3*60*1000, 1000);
        timeCount.start();
    }
    /**
     * Can also be called directly by callers. It changes a TextView, so it must run on the UI
     * thread.
     */
    public void uploadDefeat(){
        setUploadState("upload_defeat");
        getTextView().setTextColor(Color.parseColor("#FF0000"));
        getTextView().setText("上传失败!");
    }
    /**
     * Non-static inner class, so onFinish can reach the enclosing upload's flag and uploadDefeat.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        @Override
        public void onTick(long millisUntilFinished) {

        }
        @Override
        public void onFinish() {
            booleanTimeCount=false;
            uploadDefeat();

        }
    }
}
