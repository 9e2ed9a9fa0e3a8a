package cn.evmerix.freelove.ui.mine.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.evmerix.base.base.BaseHeadActivity;
import cn.evmerix.freelove.R;
import cn.evmerix.freelove.ui.anchorWorkstation.TabEditVideoFragment;

/**
 * Adds a video to the host's own videos: the page hosts the video editor of the anchor
 * workstation (TabEditVideoFragment), where a video is picked, uploaded and published.
 */
public class AddVideoActivity extends BaseHeadActivity {

    /**
     * Started for a result, with requestCode, from the activity that context is.
     */
    public static void start(Context context, int requestCode) {
        ((Activity) context).startActivityForResult(new Intent(context, AddVideoActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_video);
        getBaseHeadView().showTitle("添加视频");
        getBaseHeadView().showBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.add_video_container, new TabEditVideoFragment())
                    .commit();
        }
    }
}
