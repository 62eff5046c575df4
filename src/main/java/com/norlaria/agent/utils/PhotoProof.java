/*
 * Manages one photo slot inside a LinearLayout. An empty slot shows a clickable placeholder that
 * opens PhotoSelectorActivity for a result, and a filled slot shows one photo with delete and
 * preview actions. Photos come in either as server URLs through setPhotoView or as picked images
 * through forAddPhotoCut, which hands them to ChoosePhoto along with the shared uploadArray. Every
 * path that fills the slot calls removeAll first, so the layout and pictures hold at most one
 * photo. getPhoto and isUploadWin read uploadArray back, and initView restores the placeholder
 * whenever the slot ends up empty.
 */
package com.norlaria.agent.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.photoselector.model.PhotoModel;
import com.photoselector.ui.PhotoSelectorActivity;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.PicUrl;
import com.norlaria.agent.bean.UploadArray;
import com.norlaria.agent.bean.UploadImage;
import com.norlaria.agent.global.Constants;

import java.util.ArrayList;
import java.util.List;

public class PhotoProof
{
    /**
     * Request code passed to startActivityForResult, so the picker's result comes back tagged with
     * it.
     */
    private int code = 0;
    /**
     * Pixel size applied both to the layout and to the placeholder image; forAddPhotoCut uses
     * width for both sides of its photo view.
     */
    private int width = 0;
    private int height = 0;
    /**
     * Drawable resource id shown as the empty-slot placeholder.
     */
    private int drawable = 0;
    private Activity mContext;
    /**
     * Set only by the Fragment constructor. When it is non-null, the picker is started from the
     * fragment, so the result is delivered to that fragment rather than to the activity.
     */
    private Fragment mFragment;
    private LinearLayout linearLayout;
    /**
     * Models handed to ShowPhoto for preview; removeAll runs before every add, so this holds at
     * most the one photo in the slot.
     */
    private List<PhotoModel> pictures = new ArrayList<>();
    /**
     * Upload entries for the slot. getPhoto and isUploadWin read them, and the same object is
     * shared with ChoosePhoto and with upload retries.
     */
    private UploadArray uploadArray = new UploadArray();
    /**
     * Read at the moment ChoosePhoto or a retry runs, so setSubType must be called before a photo
     * is added for it to apply; it is null until set.
     */
    private String subType;

    /**
     * Builds the placeholder at once through initView, so the layout must already carry
     * LinearLayout.LayoutParams (it must sit inside a LinearLayout), or the cast in setView fails.
     */
    public PhotoProof(Activity context, final int code, final int width, final int height, LinearLayout layout, int drawable)
    {
        this.code = code;
        this.width = width;
        this.height = height;
        this.drawable = drawable;
        this.mContext = context;
        this.linearLayout = layout;
        initView();
    }

    /**
     * Requires an attached fragment, because getActivity supplies the Context for views, dialogs
     * and the network check.
     */
    public PhotoProof(Fragment context, final int code, final int width, final int height, LinearLayout layout, int drawable)
    {
        this.code = code;
        this.width = width;
        this.height = height;
        this.drawable = drawable;
        this.mFragment = context;
        this.mContext = context.getActivity();
        this.linearLayout = layout;
        initView();
    }

    private void initView()
    {
        // Clearing first makes initView safe to call on a filled slot. It drops the photo view but
        // not pictures or uploadArray, which callers clear through removeAll when needed.
        this.linearLayout.removeAllViews();
        setView(linearLayout);
        ImageView imageView = new ImageView(mContext);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        imageView.setImageResource(drawable);
        linearLayout.addView(imageView);
        imageView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                // Without a network the tap does nothing and shows no message.
                if (Utils.isNetworkAvailable(mContext))
                {
                    Intent intent = new Intent(mContext, PhotoSelectorActivity.class);
                    intent.putExtra("code", Constants.CANT_CHOOSE_MORE);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    if (mFragment != null)
                    {
                        // Starting from the fragment routes the result to the fragment's
                        // onActivityResult with this request code.
                        mFragment.startActivityForResult(intent, code);
                    } else
                    {
                        mContext.startActivityForResult(intent, code);
                    }
                }
            }
        });
    }

    private void setView(LinearLayout layout)
    {
        // The cast requires the parent to be a LinearLayout. The slot is resized to the configured
        // width and height, so it keeps a fixed size whether it shows the placeholder or a photo.
        android.widget.LinearLayout.LayoutParams params1 = (android.widget.LinearLayout.LayoutParams) layout.getLayoutParams();
        params1.height = height;
        params1.width = width;
        layout.setLayoutParams(params1);
    }

    /**
     * True only when uploadArray reports a photo count of zero.
     */
    public boolean isUploadWin()
    {
        if (uploadArray.getPhotoCount() == 0)
        {
            return true;
        }
        return false;
    }

    /**
     * 根据 url（PhotoModel）显示图片
     */
    public void setPhotoView(List<PicUrl> picUrls)
    {
        // Each call clears the slot before adding, so after the loop only the last PicUrl is shown
        // and kept; an empty list leaves the slot unchanged.
        for (PicUrl picUrl : picUrls)
        {
            setPhotoView(picUrl);
        }

    }

    /**
     * 返回对应的 url （PhotoModel）
     */
    public List<PicUrl> getPhoto(String type, String subType)
    {
        // Both big and url come from returnUrl, and a missing id becomes an empty string, so every
        // entry has a non-null id. type and subType are stamped on every entry.
        List<PicUrl> picUrls = new ArrayList<>();

        for (UploadImage uploadImage : uploadArray.getItemImageList())
        {
            PicUrl picUrl = new PicUrl();
            picUrl.setBig(uploadImage.getReturnUrl());
            picUrl.setSmall(uploadImage.getReturnUrlSmall());
            picUrl.setType(type);
            if (StringUtil.isNotEmpty(uploadImage.getId()))
            {
                picUrl.setId(uploadImage.getId());
            } else
            {
                picUrl.setId("");
            }
            picUrl.setSubType(subType);
            picUrl.setUrl(uploadImage.getReturnUrl());
            picUrls.add(picUrl);
        }

        return picUrls;
    }

    /**
     * 返回对应的 url （PhotoModel）
     */
    public List<PicUrl> getPhoto()
    {
        // Lighter variant: only big and small are filled, and type, subType, id and url stay
        // unset.
        List<PicUrl> picUrls = new ArrayList<>();
        for (UploadImage uploadImage : uploadArray.getItemImageList())
        {
            PicUrl picUrl = new PicUrl();
            picUrl.setBig(uploadImage.getReturnUrl());
            picUrl.setSmall(uploadImage.getReturnUrlSmall());
            picUrls.add(picUrl);
        }

        return picUrls;
    }


    /**
     * 根据 url（PhotoModel）显示图片
     */
    public void setPhotoView(PicUrl picUrl)
    {
        // The slot is cleared first. If none of small, big or url passes isUrl, nothing is added
        // and the placeholder is restored.
        removeAll();
        if (StringUtil.isUrl(picUrl.getSmall()) || StringUtil.isUrl(picUrl.getBig()) || StringUtil.isUrl(picUrl.getUrl()))
        {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_repairimage, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_new_img_image);
            TextView textView = (TextView) view.findViewById(R.id.tv_new_img_text);

            // The caption is hidden for photos loaded from URLs.
            textView.setVisibility(View.GONE);
            PhotoModel photoModel = new PhotoModel();
            if (StringUtil.isNotEmpty(picUrl.getId()))
            {
                photoModel.setId(picUrl.getId());
            }
            // The thumbnail comes only from small. The original path prefers big and falls back to
            // url only when big is empty, so a non-empty big that fails isUrl leaves the original
            // path unset. Example: big "x" with a valid url gives no original path.
            if (StringUtil.isNotEmpty(picUrl.getSmall()) && StringUtil.isUrl(picUrl.getSmall()))
            {
                photoModel.setThumbnailPath(picUrl.getSmall());
            }
            if (StringUtil.isNotEmpty(picUrl.getBig()))
            {
                if (StringUtil.isUrl(picUrl.getBig()))
                {
                    photoModel.setOriginalPath(picUrl.getBig());
                }
            } else
            {
                if (StringUtil.isNotEmpty(picUrl.getUrl()) && StringUtil.isUrl(picUrl.getUrl()))
                {
                    photoModel.setOriginalPath(picUrl.getUrl());
                }
            }
            ImageLoaderUtil.setSmallImageView(photoModel, imageView);
            pictures.add(photoModel);

            UploadImage uploadImage = new UploadImage();

            // Unlike the PhotoModel above, returnUrl takes big or url without an isUrl check, and
            // big wins whenever it is non-empty.
            if (StringUtil.isNotEmpty(picUrl.getBig()))
            {
                uploadImage.setReturnUrl(picUrl.getBig());
            } else
            {
                uploadImage.setReturnUrl(picUrl.getUrl());
            }
            uploadImage.setReturnUrlSmall(picUrl.getSmall());
            if (StringUtil.isNotEmpty(picUrl.getId()))
            {
                uploadImage.setId(picUrl.getId());
            } else
            {
                uploadImage.setId("");
            }
            uploadArray.getItemImageList().add(uploadImage);

            ImageView delete = (ImageView) view.findViewById(R.id.iv_new_img_delete);
            delete.setVisibility(View.VISIBLE);

            delete.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View arg0)
                {
                    showDeleteDialog();
                }
            });
            // Finds the tapped view's position among the layout's children to choose the preview
            // index; with the single photo in the slot this is 0.
            view.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View arg0)
                {
                    for (int i = 0; i < linearLayout.getChildCount(); i++)
                    {
                        if (arg0 == linearLayout.getChildAt(i))
                        {
                            new ShowPhoto(mContext, i, pictures);
                            break;
                        }
                    }
                }
            });

            linearLayout.addView(view);
        } else
        {
            initView();
        }
    }

    /**
     * Empties the layout, the preview list and both upload lists together, keeping them in step
     * before a new photo is added or after a deletion.
     */
    private void removeAll()
    {
        linearLayout.removeAllViews();
        pictures.clear();
        uploadArray.getItemImageList().clear();
        uploadArray.getUrlList().clear();
    }


    /**
     * 图片预览以及点击事件处理
     */
    public void forAddPhotoCut(List<PhotoModel> photoModels)
    {
        // As with setPhotoView(List), each call replaces the previous photo, so only the last
        // model stays.
        for (PhotoModel photoModel : photoModels)
        {
            forAddPhotoCut(photoModel);
        }
    }

    public void forAddPhotoCut(PhotoModel photoModel)
    {
        removeAll();
        // The photo view is square, width by width, and is built from the picked file's original
        // path. It shares uploadArray with ChoosePhoto, and removeAll has just emptied that array.
        View view = new ChoosePhoto(mContext, "B_2_IMG", uploadArray, width, width).toPhotoManage(photoModel.getOriginalPath(), subType);
        // A null view restores the placeholder, because removeAll already ran.
        if (view != null)
        {
            ImageView image = (ImageView) view.findViewById(R.id.iv_new_img_image);
            // The image's tag must be an UploadImage that carries a TextView, or this line or the
            // next one fails.
            UploadImage uploadImage = (UploadImage) image.getTag();

            TextView textView = uploadImage.getTextView();
            // The tag's text "msg_existing" marks a duplicate photo. It produces a toast, and the
            // placeholder is restored.
            if (textView.getText().equals("msg_existing"))
            {
                Utils.showToast(mContext, "图片正在上传，或已经上传");
                initView();
            } else
            {
                // pictures is filled only on this branch, so a duplicate leaves it empty after
                // removeAll.
                pictures.add(photoModel);
                ImageView delete = (ImageView) view.findViewById(R.id.iv_new_img_delete);
                delete.setVisibility(View.VISIBLE);
                delete.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        showDeleteDialog();
                    }
                });
                view.findViewById(R.id.iv_new_img_image).setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View arg0)
                    {
                        // Taps on a photo with no local path are ignored.
                        UploadImage uploadImage = (UploadImage) arg0.getTag();
                        if (StringUtil.isNotEmpty(uploadImage.getPath()))
                        {
                            // An upload whose state is "upload_defeat" is retried in place: the
                            // label is reset and the same ChoosePhoto re-sends the file with the
                            // current subType. Any other state opens the preview.
                            if (StringUtil.isNotEmpty(uploadImage.getUploadState()) && uploadImage.getUploadState().equals("upload_defeat"))
                            {
                                TextView textView = uploadImage.getTextView();
                                textView.setText("上传中...");
                                textView.setTextColor(mContext.getResources().getColor(R.color.white));
                                uploadImage.getChoosePhoto().uploadImageRequest(uploadArray, uploadImage.getPath(), subType);
                            } else
                            {
                                // When a subType is set and an upload URL has come back, the
                                // preview shows the uploaded copy by replacing the original path
                                // of the first model, which is the only entry in pictures.
                                if (StringUtil.isNotEmpty(subType))
                                {
                                    String returnUrl = uploadImage.getReturnUrl();
                                    if (StringUtil.isNotEmpty(returnUrl))
                                    {
                                        pictures.get(0).setOriginalPath(returnUrl);
                                    }
                                }
                                new ShowPhoto(mContext, 0, pictures);
                            }
                        }
                    }
                });
                linearLayout.addView(view);
            }
        } else
        {
            initView();
        }
    }

    /**
     * Confirm clears the slot and its upload entries, then restores the placeholder; cancel only
     * closes the dialog.
     */
    private void showDeleteDialog()
    {
        new AlertDialog.Builder(mContext)
                .setTitle("提示")
                .setMessage("要删除这张照片吗?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        removeAll();
                        initView();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                    }
                }).create().show();
    }

    public void setSubType(String subType)
    {
        this.subType = subType;
    }
}
