/*
 * Lets the user pick a point of interest inside a city with AMap POI search, and returns the
 * chosen PoiItem to the caller. The city comes from the start intent and is the search area for
 * every query. onCreate binds the views, sets up the header, text listeners, list and click
 * listener, then searches once with the city name as keywords. Each non-empty edit and each
 * keyboard search action starts a new async search. mCurrentQuery holds the latest query so that
 * late results from older searches are dropped. Tapping a row sets RESULT_OK with the PoiItem and
 * finishes.
 */
package cn.evmerix.freelove.ui.mine.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.evmerix.base.base.BaseHeadActivity;
import cn.evmerix.freelove.R;
import cn.evmerix.freelove.adapter.NearbyAddressAdapterRV;
import cn.evmerix.view.divideritemdecoration.HorizontalDividerItemDecoration;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

/**
 * 更换地址
 */
public class NearbyAddressActivity extends BaseHeadActivity {
    @BindView(R.id.query)
    EditText mQuery;
    @BindView(R.id.recommendLocationTv)
    TextView mRecommendLocationTv;
    @BindView(cn.evmerix.xiaotiangua.R.id.recyclerView)
    RecyclerView mRecyclerView;

    private Unbinder unbinder;
    /**
     * Read once in onCreate and used as the search area of every query.
     */
    private String city;
    private NearbyAddressAdapterRV mAdapter;
    /**
     * The most recent query. Callbacks compare against it to discard stale results.
     */
    private PoiSearch.Query mCurrentQuery;

    /**
     * The caller receives the picked PoiItem in onActivityResult under reqCode.
     */
    public static void start(Activity activity, int reqCode, String city) {
        Intent intent = new Intent(activity, NearbyAddressActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        intent.putExtra("city", city);
        activity.startActivityForResult(intent, reqCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby_address);
        // Kept so onDestroy can release the bindings.
        unbinder = ButterKnife.bind(this);
        city = getIntent().getStringExtra("city");
        init();
        initRecyclerView();
        initListener();
        // The first search uses the city as both area and keywords. It must follow
        // initRecyclerView, because its callback writes to mAdapter.
        doSearchQuery(city, city);
    }

    protected void doSearchQuery(String city, String keywords) {
        //参数依次为：搜索字符串、POI搜索类型、搜索区域
        final PoiSearch.Query query = new PoiSearch.Query(keywords, "", city);
        // Stored before the search starts, so the callback's identity check always sees the newest
        // query.
        mCurrentQuery = query;

        query.setPageSize(40);// 设置每页最多返回多少条poiitem
        query.setCityLimit(true);//设置查询结果是否限制再指定城市，true 不会扩大范围
        // Only page 0 of up to 40 items is ever requested, and later pages are never fetched.
        query.setPageNum(0);//设置查第一页

        PoiSearch poiSearch = new PoiSearch(this, query);

        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                // Drops results that belong to a superseded query. For example, if "a" is typed
                // and then "ab", results for "a" arriving after the "ab" search started are
                // ignored. The result code i is not examined.
                if (poiResult == null || query != mCurrentQuery) {
                    return;
                }
                // An empty result leaves the previous list on screen.
                if (poiResult.getPois() == null || poiResult.getPois().size() <= 0) {
                    return;
                }
                mAdapter.setData(poiResult.getPois());
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
        poiSearch.searchPOIAsyn();//搜索
    }

    private void init() {
        // Title is the same city extra that is stored in the city field.
        getBaseHeadView().showTitle(getIntent().getStringExtra("city"));
        getBaseHeadView().showBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A search runs on every edit. Clearing the box starts none, so the last results
                // stay visible.
                String key = mQuery.getText().toString();
                if (!TextUtils.isEmpty(key)) {
                    doSearchQuery(city, key);
                }
            }
        });

        mQuery.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search action is consumed (returns true) even when the text is empty; other
                // actions are passed on by returning false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key = mQuery.getText().toString();
                    if (!TextUtils.isEmpty(key)) {
                        doSearchQuery(city, key);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    private void initRecyclerView() {

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(getResources().getColor(R.color.divide_line))
                .size(1)
                .build());
        mAdapter = new NearbyAddressAdapterRV(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initListener() {

        mAdapter.setOnItemClickListener(new NearbyAddressAdapterRV.OnItemClickListener() {
            @Override
            public void onItemClick(PoiItem poi) {
                // The intent only serves as result data through setResult, carrying the PoiItem
                // parcelable under the key "poi".
                Intent intent = new Intent(NearbyAddressActivity.this, ChangeAddrActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("poi", poi);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound views once the activity is destroyed.
        unbinder.unbind();
    }

}
