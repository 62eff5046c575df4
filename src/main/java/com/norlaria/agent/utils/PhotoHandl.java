/*
 * Manages a horizontal strip of photo thumbnails inside linearLayout and keeps three lists in
 * step: the layout's children, pictures (the models handed to ShowPhoto) and the item image list
 * of uploadArray. setPhotoView adds photos the server already holds, and forAddPhotoCut adds local
 * photos through ChoosePhoto. getPhotos turns the item list back into PicUrl objects, and
 * deleteAllImgValue removes one entry from the lists. New thumbnails go before the layout's last
 * child, so that child stays last and a thumbnail's child index is expected to match its place in
 * pictures.
 */
package com.norlaria.agent.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.photoselector.model.PhotoModel;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.PicUrl;
import com.norlaria.agent.bean.UploadArray;
import com.norlaria.agent.bean.UploadImage;

import java.util.ArrayList;
import java.util.List;

public class PhotoHandl {
    /**
     * Holds the item image list and photo count that getPhotos, isUploadWin and deletion read; it
     * is also passed to each ChoosePhoto created here.
     */
    private UploadArray uploadArray = new UploadArray();

    /**
     * Null when built with the two-argument constructor, and the delayed scroll then does nothing.
     */
    private HorizontalScrollView scrollView;
    private Context mContext;
    private LinearLayout linearLayout;
    /**
     * Thumbnail models in display order; ShowPhoto receives this list together with an index into
     * it.
     */
    private List<PhotoModel> pictures = new ArrayList<PhotoModel>();

    public PhotoHandl(Context mContext, HorizontalScrollView scrollView, LinearLayout linearLayout) {
        this.mContext = mContext;
        this.scrollView = scrollView;
        this.linearLayout = linearLayout;
    }

    public PhotoHandl(Context mContext, LinearLayout linearLayout) {
        this.mContext = mContext;
        this.linearLayout = linearLayout;
    }


    public boolean isUploadWin() {


        // True when uploadArray's photo count is zero; deleteAllImgValue lowers that count.
        return uploadArray.getPhotoCount() == 0;

    }

    public void setPhotoView(List<PicUrl> picUrls) {
        for (PicUrl bean : picUrls) {
            setPhotoView(bean);
        }

    }
    /**
     * Builds one PicUrl per item image, with big taken from the return URL and small from the
     * small return URL, tagged with type and subType. The no-argument overload leaves both tags
     * unset.
     */
    public List<PicUrl> getPhotos(String type,String subType) {
        List<PicUrl> picUrls = new ArrayList<>();
        for (UploadImage uploadImage : uploadArray.getItemImageList()) {
            PicUrl picUrl = new PicUrl();
            picUrl.setBig(uploadImage.getReturnUrl());
            picUrl.setSmall(uploadImage.getReturnUrlSmall());
            picUrl.setType(type);
            picUrl.setSubType(subType);
            picUrls.add(picUrl);
        }
        return picUrls;
    }

    public List<PicUrl> getPhotos() {
        List<PicUrl> picUrls = new ArrayList<>();
        for (UploadImage uploadImage : uploadArray.getItemImageList()) {
            PicUrl picUrl = new PicUrl();
            picUrl.setBig(uploadImage.getReturnUrl());
            picUrl.setSmall(uploadImage.getReturnUrlSmall());

            picUrls.add(picUrl);
        }
        return picUrls;
    }

    /**
     * 将后台上传的照片显示在页面
     *
     * @param picUrl
     */

    public void setPhotoView(PicUrl picUrl) {
        //如果大图或小图的url有值则进行显示照片
        if (!StringUtil.isUrl(picUrl.getSmall()) && !StringUtil.isUrl(picUrl.getBig())) {
            // Either URL is enough. Fields that are not URLs are left off the PhotoModel below but
            // are still copied as they are to the UploadImage.
            return;
        }
        // Builds the thumbnail from the item_smallimage layout with its caption hidden.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_smallimage, null);
        ImageView imageView = view.findViewById(R.id.iv_new_img_image);

        TextView textView = view.findViewById(R.id.tv_new_img_text);

        textView.setVisibility(View.GONE);
        //将图片的链接设置上
        PhotoModel imagePop = new PhotoModel();

        //图片ID
        if (StringUtil.isNotEmpty(picUrl.getId())) {
            imagePop.setId(picUrl.getId());
        }

        //小图片URL
        if (StringUtil.isNotEmpty(picUrl.getSmall()) && StringUtil.isUrl(picUrl.getSmall())) {
            imagePop.setThumbnailPath(picUrl.getSmall());
        }
        //大图片URL
        if (StringUtil.isNotEmpty(picUrl.getBig()) && StringUtil.isUrl(picUrl.getBig())) {
            imagePop.setOriginalPath(picUrl.getBig());
        }
        //设置小图片页面
        ImageLoaderUtil.setSmallImageView(imagePop, imageView);

        // Added before the view is inserted, so pictures and the layout children grow together.
        this.pictures.add(imagePop);
        //将图片先添加进去uploadArray加以管理
        UploadImage bean = new UploadImage();

        //大图路径
        bean.setReturnUrl(picUrl.getBig());

        //小图路径
        bean.setReturnUrlSmall(picUrl.getSmall());

        //加入List
        uploadArray.getItemImageList().add(bean);

        //将deleteView设置可见
        ImageView deleteView = view.findViewById(R.id.iv_new_img_delete);
        deleteView.setVisibility(View.VISIBLE);
        // The view's index is looked up when the user confirms, because earlier deletions shift
        // the children; cancelling does nothing.
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new AlertDialog.Builder(mContext).setTitle("提示").setMessage("要删除这张照片吗?")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                //调用删除方法
                                for (int i = 0; i < linearLayout.getChildCount(); i++) {
                                    if (view == linearLayout.getChildAt(i)) {
                                        //删除选中的linearLayout view
                                        deleteAllImgValue(i);

                                    }
                                }
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).create().show();


            }
        });
        //为图片添加点击事件
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //判断出点击的是第几个view
                for (int i = 0; i < linearLayout.getChildCount(); i++) {
                    // Opens ShowPhoto at the child index, which relies on pictures being in the
                    // same order as the children.
                    if (view == linearLayout.getChildAt(i)) {
                        new ShowPhoto(mContext, i, pictures);
                        break;
                    }
                }
            }
        });
        // Inserting at childCount - 1 keeps the last child at the end. For an empty layout the
        // index is -1, which addView treats as append.
        linearLayout.addView(view, linearLayout.getChildCount() - 1);

        //延迟50毫秒再执行到最后，否则无法到达最后
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (scrollView != null) {
                    scrollView.fullScroll(View.FOCUS_RIGHT);
                }
            }
        }, 50);
    }

    /**
     * 删除照片
     *
     * @param clickAfterLinearLayout linearlayout 子view的序号
     */
    private void deleteAllImgValue(int clickAfterLinearLayout) {
        //设置一个过渡变量，方便集合的删除
        String str;
        // The key is the item's path, else its return URL, else its small return URL. It is matched
        // against urlList paths and item entries below, and a null key throws on equals.
        if (StringUtil.isNotEmpty(uploadArray.getItemImageList().get(clickAfterLinearLayout).getPath())) {
            str = uploadArray.getItemImageList().get(clickAfterLinearLayout).getPath();
        } else {
            str = uploadArray.getItemImageList().get(clickAfterLinearLayout).getReturnUrl();
            if (str == null) {
                str = uploadArray.getItemImageList().get(clickAfterLinearLayout).getReturnUrlSmall();
            }
        }
        //删除urlList中数据
        for (int i = 0; i < uploadArray.getUrlList().size(); i++) {
            if (str.equals(uploadArray.getUrlList().get(i).getPath())) {
                uploadArray.getUrlList().remove(i);
                break;
            }
        }

        //删除itemImage中数据
        for (int i = 0; i < uploadArray.getItemImageList().size(); i++) {
            if (str.equals(uploadArray.getItemImageList().get(i).getPath()) || str.equals(uploadArray.getItemImageList().get(i).getReturnUrl())
                    || str.equals(uploadArray.getItemImageList().get(i).getReturnUrlSmall())) {
                uploadArray.getItemImageList().remove(i);
                uploadArray.photoCountMinus();
                break;
            }
        }

        //删除数组中的图片
        this.pictures.remove(clickAfterLinearLayout);
        linearLayout.removeViewAt(clickAfterLinearLayout);

    }

    /**
     * Adds each model, using its original path as the local file to manage.
     */
    public void forAddPhotoCut(List<PhotoModel> models) {
        for (PhotoModel model : models) {
            forAddPhotoCut(model.getOriginalPath(), model);
        }
    }

    /**
     * 添加图片
     *
     * @param path
     * @param photoModel
     */
    public void forAddPhotoCut(final String path, PhotoModel photoModel) {
        //添加
        ChoosePhoto photo = new ChoosePhoto(mContext, uploadArray);

        // ChoosePhoto builds the thumbnail view; a null view adds nothing, not even to pictures.
        View view = photo.toPhotoManage(path, null);


        if (view == null) {
            return;
        }

        // The image view's tag carries the UploadImage for this photo, and its TextView holds the
        // upload text.
        UploadImage bean = (UploadImage) view.findViewById(R.id.iv_new_img_image).getTag();
        TextView textView = bean.getTextView();

        //判断是否是已经上传的图片
        if (textView.getText().equals("msg_existing")) {
            Utils.showToast(mContext, "图片正在上传，或已经上传");
        } else {

            //数据和图片一对一，所以根据图片路径来删除数据。
            pictures.add(photoModel);

            //将deleteView设置可见
            ImageView deleteView = view.findViewById(R.id.iv_new_img_delete);
            deleteView.setVisibility(View.VISIBLE);
            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    new AlertDialog.Builder(mContext).setTitle("提示").setMessage("要删除这张照片吗?")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    //调用删除方法
                                    for (int i = 0; i < linearLayout.getChildCount(); i++) {
                                        if (view == linearLayout.getChildAt(i)) {
                                            //删除选中的linearLayout view
                                            deleteAllImgValue(i);

                                        }
                                    }
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).create().show();


                }
            });

            View owner = view.findViewById(R.id.iv_new_img_image);

            // Reads the UploadImage from the tapped view's tag at click time; items with an empty
            // path are ignored.
            owner.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    UploadImage uploadImage = (UploadImage) v.getTag();
                    String uploadPath = uploadImage.getPath();


                    if (StringUtil.isNotEmpty(uploadPath)) {
                        //如果开始点击上传失败的图片
                        if (StringUtil.isNotEmpty(uploadImage.getUploadState()) && uploadImage.getUploadState().equals("upload_defeat")) {
                            TextView textView = uploadImage.getTextView();
                            textView.setText("上传中...");
                            textView.setTextColor(mContext.getResources().getColor(R.color.white));
                            uploadImage.getChoosePhoto().uploadImageRequest(uploadArray, uploadImage.getPath(), null);

                            //如果点击的真的是图片
                        } else {

                            // Otherwise the viewer opens at the item's index in the item image
                            // list, found by matching the path.
                            for (int i = 0; i < uploadArray.getItemImageList().size(); i++) {
                                if (uploadPath.equals(uploadArray.getItemImageList().get(i).getPath())) {
                                    new ShowPhoto(mContext, i, pictures);
                                    break;
                                }
                            }
                        }
                    }

                }
            });
            // Placed before the last child, as in setPhotoView.
            linearLayout.addView(view, linearLayout.getChildCount() - 1);

            //延迟50毫秒再执行到最后，否则无法到达最后
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (scrollView != null) {
                        scrollView.fullScroll(View.FOCUS_RIGHT);
                    }
                }
            }, 50);
        }
    }

}
