/*
 * Wraps an ActionSheetDialog that offers two map apps. Each item builds that app's driving-route
 * URI from the stored coordinates and encoded name, and fires it as an ACTION_VIEW intent.
 * builder() must run before show(), since show() uses the dialog that builder() creates.
 */
package com.norlaria.agent.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.norlaria.agent.ui.widget.ActionSheetDialog;

/**
 * 导航选择：底部列出地图应用，点击后交给该应用规划到房源的路线；未安装时提示
 */
public class MapDialog {
    private final Context context;
    private final double lat;
    private final double lng;
    private final String name;
    private ActionSheetDialog dialog;

    public MapDialog(Context context, double lat, double lng, String name) {
        this.context = context;
        this.lat = lat;
        this.lng = lng;
        // A null name becomes empty, so Uri.encode always gets a string and the URI never carries
        // the text "null".
        this.name = name == null ? "" : name;
    }

    public MapDialog builder() {
        dialog = new ActionSheetDialog(context).builder()
                .addSheetItem("百度地图", ActionSheetDialog.SheetItemColor.Green_up, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // The name is percent-encoded so that spaces, | or & in it cannot break
                        // the query; lat and lng go in as Java's default double text.
                        open("百度地图", "baidumap://map/direction?destination=latlng:" + lat + "," + lng + "|name:" + Uri.encode(name) + "&mode=driving");
                    }
                })
                .addSheetItem("高德地图", ActionSheetDialog.SheetItemColor.Green_up, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        open("高德地图", "androidamap://route?dlat=" + lat + "&dlon=" + lng + "&dname=" + Uri.encode(name) + "&dev=0&t=0");
                    }
                });
        return this;
    }

    public void show() {
        dialog.show();
    }

    private void open(String app, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // resolveActivity returns null when no installed app handles the scheme; checking first
        // shows a toast instead of letting startActivity throw ActivityNotFoundException.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            Utils.showToast(context, "未安装" + app);
            return;
        }
        context.startActivity(intent);
    }
}
