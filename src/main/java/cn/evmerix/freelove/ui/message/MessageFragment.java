/*
 * Builds the message screen: it styles the head bar, places the record list in the content area
 * and lets the head's right button toggle between that list and the call record list. Both
 * children are added through the activity's fragment manager under fixed tags, so they can be
 * found by tag after the activity is recreated. initFragment must run before any click reaches
 * switchRecords, because the toggle reads the list's hidden state to decide which child to show
 * next.
 */
package cn.evmerix.freelove.ui.message;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.evmerix.base.base.BaseHeadFragment;
import cn.evmerix.freelove.R;
import cn.evmerix.freelove.ui.message.child.MessageRecordFragment;
import cn.evmerix.freelove.ui.message.child.VideoRecordFragment;

import java.util.Objects;

/**
 * Hosts the message record list under a fixed tag so that a restored screen reuses it instead of
 * adding a second copy. The head's right button swaps it for the video-call records and back.
 */
public class MessageFragment extends BaseHeadFragment {
    Unbinder unbinder;
    /**
     * The list is added under this tag and looked up by it in initFragment, so changing it stops a
     * restored list from being reused.
     */
    String ADD_TAG = "MESSAGE_RECORD";
    String VIDEO_RECORD_TAG = "VIDEO_RECORD";
    /**
     * Set on every view creation, either to the restored instance or to a new one, and
     * switchRecords reads it without a null check.
     */
    private MessageRecordFragment mMessageRecordFragment;
    private VideoRecordFragment mVideoRecordFragment;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = setContentView(inflater.inflate(R.layout.fragment_message, container, false));
        unbinder = ButterKnife.bind(this, view);
        initHead();
        // Runs after initHead, but the list it sets up exists before the user can press the head
        // button that needs it.
        initFragment(savedInstanceState);
        return view;
    }

    private void initFragment(Bundle savedInstanceState) {
        // The children go into the activity's manager, so their tags are looked up among the
        // activity's fragments; requireNonNull throws if this fragment has no activity.
        FragmentManager fragmentManager = Objects.requireNonNull(getActivity()).getSupportFragmentManager();
        //避免重复创建
        if (savedInstanceState != null) {
            // Only a recreated screen can already hold the tagged list, so a fresh start skips the
            // lookup and builds a new one.
            Fragment fragment = fragmentManager.findFragmentByTag(ADD_TAG);
            if (fragment != null && fragment instanceof MessageRecordFragment) {
                mMessageRecordFragment = (MessageRecordFragment) fragment;
            }
        }
        if (mMessageRecordFragment == null) {
            mMessageRecordFragment = new MessageRecordFragment();
        }
        // A restored instance is already added and is skipped, while a new one is added exactly
        // once; commitAllowingStateLoss lets the add run even after state was saved.
        if (!mMessageRecordFragment.isAdded()) {
            fragmentManager.beginTransaction().add(R.id.fl_contentArea, mMessageRecordFragment, ADD_TAG).commitAllowingStateLoss();
        }
    }

    private void initHead() {
        getBaseHeadView().showTitle("消息");
        getBaseHeadView().changeTitleTextColor(ContextCompat.getColor(getContext(), R.color.white));
        getBaseHeadView().changeHeadBackground(R.drawable.bg_gradient_main);
        getBaseHeadView().showHeadRightButton("通话记录", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchRecords(view);
            }
        });
    }

    /**
     * The call records are added on first use; from then on they are kept (and found by tag after
     * recreation), so each RefreshVideoRecordEvent after a call reloads them.
     */
    private void switchRecords(View button) {
        FragmentManager fragmentManager = Objects.requireNonNull(getActivity()).getSupportFragmentManager();
        if (mVideoRecordFragment == null) {
            // After recreation this field starts null while a call list may still be registered
            // under its tag, so the lookup reuses it instead of adding a duplicate.
            mVideoRecordFragment = (VideoRecordFragment) fragmentManager.findFragmentByTag(VIDEO_RECORD_TAG);
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The list's hidden flag is the only toggle state. First click: the list is visible and no
        // call list exists, so one is created and added. Second click: the list is hidden, so the
        // call list is hidden and the list shown.
        boolean showCalls = !mMessageRecordFragment.isHidden();
        if (!showCalls) {
            transaction.hide(mVideoRecordFragment).show(mMessageRecordFragment);
        } else if (mVideoRecordFragment == null) {
            mVideoRecordFragment = new VideoRecordFragment();
            transaction.hide(mMessageRecordFragment).add(R.id.fl_contentArea, mVideoRecordFragment, VIDEO_RECORD_TAG);
        } else {
            transaction.hide(mMessageRecordFragment).show(mVideoRecordFragment);
        }
        transaction.commitAllowingStateLoss();
        ((TextView) button).setText(showCalls ? "消息" : "通话记录");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
