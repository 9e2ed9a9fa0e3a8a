/*
 * onCreateView binds the views, reads the video id and owner flag from its arguments, sets up the
 * list and loads the comments once. The send button posts the trimmed text as a VideoShow barrage,
 * with the stored user as sender, and appends the returned comment without reloading.
 * onDestroyView unbinds the views and releases the repository.
 */
package cn.evmerix.freelove.ui.video;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.evmerix.base.util.ToastHelper;
import cn.evmerix.data.data.bean.barrage.BarrageBean;
import cn.evmerix.data.data.bean.barrage.postBean.BarragePostBean;
import cn.evmerix.data.data.callBack.DataCallBack;
import cn.evmerix.data.data.callBack.DataListCallBack;
import cn.evmerix.data.data.provider.barrage.BarrageRepository;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.data.http.apiBean.ListData;
import cn.evmerix.freelove.R;
import cn.evmerix.freelove.adapter.video.VideoCommentAdapter;

/**
 * The comments on a video (barrages of type VideoShow), newest at the bottom, with a box to send
 * one. The video's owner only reads them.
 */
public class CommentFragment extends Fragment {

    /**
     * Set by ButterKnife.bind in onCreateView and nulled by unbinder.unbind in onDestroyView, like
     * the three views below.
     */
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_send)
    LinearLayout mSendLayout;
    @BindView(R.id.ed_comment)
    EditText mEdComment;
    @BindView(R.id.tv_send)
    TextView mTvSend;
    /**
     * The binding returned in onCreateView; onDestroyView needs it to clear the four views.
     */
    Unbinder unbinder;

    private BarrageRepository mBarrageRepository = new BarrageRepository();
    private VideoCommentAdapter mAdapter;
    private int mVideoId;

    /**
     * The keys "videoId" and "isOwner" are the ones onCreateView reads; if the fragment is created
     * without these arguments, getArguments() is null there and it throws.
     */
    public static CommentFragment newInstance(int videoId, boolean isOwner) {
        CommentFragment fragment = new CommentFragment();
        Bundle args = new Bundle();
        args.putInt("videoId", videoId);
        args.putBoolean("isOwner", isOwner);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_comment, container, false);
        // Bound right after inflating, before any bound field is used below.
        unbinder = ButterKnife.bind(this, view);
        mVideoId = getArguments().getInt("videoId");
        // When isOwner is true the send row is hidden with GONE, so it takes no space; other
        // viewers see it.
        mSendLayout.setVisibility(getArguments().getBoolean("isOwner") ? View.GONE : View.VISIBLE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new VideoCommentAdapter(getActivity(), mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        mTvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendComment();
            }
        });
        // Runs on each view creation, so a recreated view fetches the list again.
        loadComments();
        return view;
    }

    /**
     * On success the adapter's data is replaced with the returned list; on error only the server
     * message is shown, and the list keeps what it held.
     */
    private void loadComments() {
        mBarrageRepository.getBarrage(BarrageRepository.BARRAGE_TYPE.VideoShow, mVideoId, new DataListCallBack<BarrageBean>() {
            @Override
            public void onSuccess(ListData<BarrageBean> data) {
                mAdapter.setData(data.getList());
            }

            @Override
            public void onError(ApiErrorBean error) {
                ToastHelper.ShowToast(error.getInfo(), getActivity());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void sendComment() {
        // Trimmed, so blank input is refused below, and "  hi " is sent as "hi".
        String content = mEdComment.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastHelper.ShowToast("请输入评论", getActivity());
            return;
        }
        BarragePostBean bean = new BarragePostBean();
        bean.content = content;
        // Sent as the enum constant's name, the same VideoShow type that loadComments reads.
        bean.type = BarrageRepository.BARRAGE_TYPE.VideoShow.name();
        bean.targetId = mVideoId;
        bean.senderId = AccountRepository.getUser().id;
        mBarrageRepository.sendBarrage(bean, new DataCallBack<BarrageBean>() {
            @Override
            public void onSuccess(BarrageBean data) {
                // The box is cleared only on success, so a failed post keeps the text for another
                // try; the comment added is the one the server returns.
                mEdComment.setText("");
                mAdapter.addData(data);
            }

            @Override
            public void onError(ApiErrorBean error) {
                ToastHelper.ShowToast(error.getInfo(), getActivity());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the four bound fields; a second unbind throws, so this pairs with the single bind
        // in onCreateView.
        unbinder.unbind();
        mBarrageRepository.onDestroy();
    }
}
