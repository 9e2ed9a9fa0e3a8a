/*
 * Shows a search screen with a text box and a flow of hot tags loaded from
 * SocialProfilesRepository. onCreate sets the layout, binds views with ButterKnife, then loads the
 * tags and installs the editor listeners; that order matters because both later steps use bound
 * fields. Tapping a tag or submitting a numeric query opens SearchResultActivity with a mode
 * constant and an integer id. The text watcher only toggles the clear icon and keeps mKeyword in
 * sync.
 */
package cn.evmerix.freelove.ui.index;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evmerix.base.base.BaseHeadActivity;
import cn.evmerix.base.util.StringUtils;
import cn.evmerix.base.util.ToastHelper;
import cn.evmerix.data.data.bean.socialProfile.TabsBean;
import cn.evmerix.data.data.callBack.DataListCallBack;
import cn.evmerix.data.data.generalProvider.SocialProfilesRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.data.http.apiBean.ListData;
import cn.evmerix.xiaotiangua.R;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity extends BaseHeadActivity {

    @BindView(R.id.edit_search)
    EditText mEditSearch;

    @BindView(R.id.clear_edit)
    ImageView mClearEdit;

    /**
     * Bound by ButterKnife to both the cancel text and the clear icon; clearing the text fires the
     * text watcher, which then hides the clear icon.
     */
    @OnClick({R.id.cancel, R.id.clear_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                finish();
                break;
            case R.id.clear_edit:
                mEditSearch.setText("");
                break;
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, SearchActivity.class));
    }

    @BindView(R.id.toolbar)
    ConstraintLayout mToolbar;

    @BindView(R.id.cancel)
    TextView mCancel;

    @BindView(cn.evmerix.freelove.R.id.gone_view)
    ImageView mGoneView;

    @BindView(cn.evmerix.freelove.R.id.gone_text)
    TextView mGoneText;

    @BindView(cn.evmerix.freelove.R.id.gone_rl)
    RelativeLayout mGoneRl;

    @BindView(cn.evmerix.freelove.R.id.ry_label)
    TagFlowLayout mRyLabel;

    /**
     * Trimmed copy of the search text, rewritten by the text watcher on every edit; starts as an
     * empty string rather than null.
     */
    private String mKeyword = "";

    private SocialProfilesRepository mSocialProfilesRepository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(cn.evmerix.freelove.R.layout.activity_search);
        ButterKnife.bind(this);
        mSocialProfilesRepository = new SocialProfilesRepository();
        initTabs();
        initListener();
    }

    private void initTabs() {
        // Calls with 0 and Integer.MAX_VALUE and gets the result through the callback; the adapter
        // is set only on success, so after an error the tag area stays empty and only the toast
        // appears.
        mSocialProfilesRepository.getHotTabs(0, Integer.MAX_VALUE, new DataListCallBack<TabsBean>() {

            @Override
            public void onSuccess(ListData<TabsBean> data) {

                mRyLabel.setAdapter(new TagAdapter<TabsBean>(data.getList()) {

                    @Override
                    public View getView(FlowLayout parent, int position, TabsBean tabsBean) {

                        // Each tag inflates its own label view with attachToRoot false, because
                        // TagFlowLayout adds the returned view itself.
                        View tv = LayoutInflater.from(SearchActivity.this).inflate(cn.evmerix.freelove.R.layout.layout_gray_label, parent, false);
                        TextView textView = tv.findViewById(cn.evmerix.freelove.R.id.tv_label);
                        textView.setText(data.getList().get(position).getName());

                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Reads the tag from data's list at position, the same item passed
                                // in as tabsBean, and opens results in tab mode with that tag's
                                // id.
                                SearchResultActivity.Companion.start(SearchActivity.this,SearchResultActivity.Companion.getSEARCH_TAB(), data.getList().get(position).getId());
                            }
                        });
                        return tv;
                    }
                });
            }

            @Override
            public void onError(ApiErrorBean error) {
                ToastHelper.ShowToast(error.getInfo(), SearchActivity.this);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void initListener() {
        mEditSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String s = mEditSearch.getText().toString();
                // The emptiness check is on untrimmed text, so input of only spaces passes here,
                // trims to an empty string, then fails Integer.valueOf and lands in the number
                // toast.
                if (StringUtils.isEmpty(mEditSearch.getText().toString())) {
                    ToastHelper.ShowToast("请输入内容", SearchActivity.this);
                } else {
                    try {
                        // Only whole numbers in int range open results: " 42 " trims to 42 and
                        // launches, while "abc" or "99999999999" throw NumberFormatException and
                        // show a toast.
                        SearchResultActivity.Companion.start(SearchActivity.this,SearchResultActivity.Companion.getSEARCH_EDIT(), Integer.valueOf(s.trim()));
                    } catch (NumberFormatException e) {
                        ToastHelper.ShowToast("请输入数字", SearchActivity.this);
                    }
                }
                // Returning false leaves the editor action unconsumed, so the keyboard's default
                // handling still runs after this listener.
                return false;
            }
        });

        mEditSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mKeyword = mEditSearch.getText().toString().trim();
                // The clear icon shows only when the trimmed text is non-empty, so whitespace-only
                // input keeps it hidden.
                if (mKeyword.length() > 0) {
                    mClearEdit.setVisibility(View.VISIBLE);
                } else {
                    mClearEdit.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
