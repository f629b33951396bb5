/*
 * Builds a slideshow panel from a layout resource: an AdGallery showing the given items, a row of
 * radio-button indicator dots with one dot per item, and a caption. The constructor inflates and
 * scales the layout, adds the dots in item order, and then calls the gallery's init with the
 * items, the interval, the auto-run flag and a page listener. That listener uses the selected
 * index to check the matching dot and show that item's detail as the caption. The dots therefore
 * have to exist before init runs. Callers take getRootView to place the panel and call
 * startGallery or resumeGallery to drive rotation.
 */
package com.teldelix.sportsmanager.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.app.MyApplication;

public class GalleryPopup {
    private Context context;

    private TextView newsTitle;
    private RadioGroup pointGroup;
    private RelativeLayout rootView;
    public int pointSize = 8;
    public int pointMargin = 3;
    private LayoutInflater inflater;
    /** 轮换图片 */
    private AdGallery gallery;
    private int pageWidth = 0;
    private int pageHeight = 0;


    /**
     * 图像切换的监听接口
     */
    public interface OnGalleryPageListener {
        public void onPageSelected(int selectedIndex);
    }




    public GalleryPopup(Context con, final GalleryItem[] items,long sec,boolean autoRun) {
        context = con;
        inflater=LayoutInflater.from(context);
        rootView=(RelativeLayout) inflater.inflate(R.layout.adgallery_hellper, null);
        MyApplication.viewScaler.apply(rootView);
        pointGroup = (RadioGroup) rootView.findViewById(R.id.home_pop_gallery_mark);
        Bitmap bm = BitmapFactory.decodeResource(context.getResources(), R.mipmap.point_1);
        // The point_1 bitmap is decoded only for its size. The width is halved and then converted,
        // while the height is converted and then halved. With density 2 and a 20x20 bitmap this
        // gives (int)(10*2+0.5)=20 wide and (int)(20*2+0.5)/2=20 high.
        RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(
                dipToPx(context, bm.getWidth()/2),
                dipToPx(context, bm.getHeight()) / 2);
        // 初始化标题和指示器
        for (int i = 0; i < items.length; i++) {
            RadioButton rb = new RadioButton(context);
            // Ids start at the fixed base and rise with the item index, so child i of pointGroup
            // is the dot for item i.
            rb.setId(0x1234 + i);
            rb.setButtonDrawable(context.getResources().getDrawable(
                    R.drawable.gallery_selector));
            // Each dot is drawn at 60% of its laid-out size in both directions.
            rb.setScaleX((float) 0.6);
            rb.setScaleY((float) 0.6);
            pointGroup.addView(rb, para);
        }
        newsTitle=(TextView) rootView.findViewById(R.id.news_gallery_text);
        gallery=(AdGallery)rootView.findViewById(R.id.gallerypop);

        // autoRun is stored on the gallery before init and is also passed as init's last argument.
        gallery.autoRun=autoRun;
        gallery.init(items,sec, new OnGalleryPageListener() {
            @Override
            public void onPageSelected(int selectedIndex) {
                // selectedIndex is used directly both as a child index of pointGroup and as an
                // index into items, so it must stay below items.length.
                if (pointGroup != null)
                    pointGroup.check(pointGroup.getChildAt(selectedIndex)
                            .getId());
                if (newsTitle != null)
                    newsTitle.setText(items[selectedIndex].getDetail());
            }
        },gallery.autoRun);
    }
    public RelativeLayout getRootView() {
        return rootView;
    }

    public AdGallery getGallery() {
        return gallery;
    }
    /**
     * Turns the run flag on and then calls start. resumeGallery only sets the flag and does not
     * call start.
     */
    public void startGallery() {
        gallery.setRunFlag(true);
        gallery.start();
    }

    public void resumeGallery() {
        gallery.setRunFlag(true);
    }
    /**
     * 根据手机的分辨率从 dip(虚拟像素) 的单位 转成为 px(像素)
     */
    private int dipToPx(Context con, int dpValue) {
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, at density 1.5, 3
        // dip becomes (int)(4.5+0.5)=5 px.
        final float scale = con.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dip(虚拟像素)
     */
    private int pxToDip(Context con, float pxValue) {
        // This is the inverse of dipToPx and uses the same rounding. At density 2, 15 px gives
        // (int)(7.5+0.5)=8 dip.
        final float scale = con.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

}
