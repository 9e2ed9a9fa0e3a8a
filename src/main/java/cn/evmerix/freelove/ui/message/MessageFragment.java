package cn.evmerix.freelove.ui.message;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.evmerix.base.base.BaseHeadFragment;
import cn.evmerix.freelove.R;
import cn.evmerix.freelove.ui.message.child.MessageRecordFragment;

import java.util.Objects;

/**
 * Hosts the message record list under a fixed tag so that a restored screen reuses it instead of
 * adding a second copy.
 */
public class MessageFragment extends BaseHeadFragment {
    Unbinder unbinder;
    String ADD_TAG = "MESSAGE_RECORD";
    private MessageRecordFragment mMessageRecordFragment;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = setContentView(inflater.inflate(R.layout.fragment_message, container, false));
        unbinder = ButterKnife.bind(this, view);
        initHead();
        initFragment(savedInstanceState);
        return view;
    }

    /**
     * The record fragment is added through the activity's fragment manager, not the child manager,
     * so after recreation it may already exist there. In that case it is looked up by ADD_TAG
     * rather than created again.
     */
    private void initFragment(Bundle savedInstanceState) {
        // Throws NullPointerException if this fragment is not attached to an activity when its
        // view is built.
        FragmentManager fragmentManager = Objects.requireNonNull(getActivity()).getSupportFragmentManager();
        //避免重复创建
        if (savedInstanceState != null) {
            Fragment fragment = fragmentManager.findFragmentByTag(ADD_TAG);
            if (fragment != null && fragment instanceof MessageRecordFragment) {
                mMessageRecordFragment = (MessageRecordFragment) fragment;
            }
        }
        if (mMessageRecordFragment == null) {
            mMessageRecordFragment = new MessageRecordFragment();
        }
        if (!mMessageRecordFragment.isAdded()) {
            // commitAllowingStateLoss lets the add go ahead after state was saved, but then the
            // add is not kept in that saved state.
            fragmentManager.beginTransaction().add(R.id.fl_contentArea, mMessageRecordFragment, ADD_TAG).commitAllowingStateLoss();
        }
    }

    private void initHead() {
        getBaseHeadView().showTitle("消息");
        getBaseHeadView().changeTitleTextColor(ContextCompat.getColor(getContext(), R.color.white));
        getBaseHeadView().changeHeadBackground(R.drawable.bg_gradient_main);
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
